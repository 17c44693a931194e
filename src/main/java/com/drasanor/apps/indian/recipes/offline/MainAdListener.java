/*
 * Makes the home screen's banner container visible when its ad loads; the container is hidden
 * beforehand so no blank space shows without an ad.
 */
package com.drasanor.apps.indian.recipes.offline;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

final class MainAdListener extends AdListener {

    private final LinearLayout adContainer;

    MainAdListener(DrasanorMainActivity activity, LinearLayout adHolder) {
	adContainer = adHolder;
    }

    @Override
    public final void onAdLoaded() {
	adContainer.setVisibility(View.VISIBLE);
	super.onAdLoaded();
    }

}
