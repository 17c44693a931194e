package com.drasanor.apps.indian.recipes.offline;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

final class RecipeViewAdListener extends AdListener
{
    private final LinearLayout layout;

    RecipeViewAdListener(DrasanorRecipeViewActivity activity, LinearLayout adContainer)
    {
        super();
        this.layout = adContainer;
    }

    /**
     * Makes the ad container visible before handing over to the superclass's onAdLoaded().
     */
    @Override
    public final void onAdLoaded()
    {
        this.layout.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }
}
