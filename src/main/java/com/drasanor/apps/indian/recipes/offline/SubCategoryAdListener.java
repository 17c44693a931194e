package com.drasanor.apps.indian.recipes.offline;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.a_2;

final class SubCategoryAdListener extends a_2
{
    private final LinearLayout layout;

    SubCategoryAdListener(DrasanorRecipeSubCategoryActivity activity, LinearLayout adContainer)
    {
        super();
        this.layout = adContainer;
    }

    /**
     * Makes the ad container visible before handing over to the superclass's a().
     */
    @Override
    public final void a()
    {
        this.layout.setVisibility(View.VISIBLE);
        super.a();
    }
}
