package com.drasanor.apps.indian.recipes.offline;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.a_2;

final class MainAdListener extends a_2 {

    private final LinearLayout adContainer;

    MainAdListener(DrasanorMainActivity activity, LinearLayout adHolder) {
	adContainer = adHolder;
    }

    /**
     * Makes the hidden ad holder visible, then calls the base callback.
     */
    @Override
    public final void a() {
	adContainer.setVisibility(View.VISIBLE);
	super.a();
    }

}
