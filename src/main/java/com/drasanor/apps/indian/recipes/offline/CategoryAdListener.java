/*
 * Shows the category recipe list's banner container once an ad has loaded; the activity hides that
 * container beforehand, so no empty strip shows without an ad.
 */
package com.drasanor.apps.indian.recipes.offline;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

final class CategoryAdListener extends AdListener {

    private final LinearLayout adContainer;
    
    CategoryAdListener(DrasanorCategoryRecipeActivity activity, LinearLayout adHolder) {
	adContainer = adHolder;
    }

    @Override
    public final void onAdLoaded() {
	adContainer.setVisibility(View.VISIBLE);
	super.onAdLoaded();
    }

}
