package com.drasanor.apps.indian.recipes.offline;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.a_2;

final class CategoryAdListener extends a_2 {

    private final LinearLayout adContainer;
    
    CategoryAdListener(DrasanorCategoryRecipeActivity activity, LinearLayout adHolder) {
	adContainer = adHolder;
    }

    /**
     * Shows the ad holder that onCreate hid, then runs the base callback.
     */
    @Override
    public final void a() {
	adContainer.setVisibility(View.VISIBLE);
	super.a();
    }

}
