/*
 * Index 0 opens the full recipe list through the static all-recipes path, 1 and 2 open the cuisine
 * and category browsers at the top level with an empty "Category" extra, and 3 opens favourites.
 */
package com.drasanor.apps.indian.recipes.offline;

import android.content.Intent;
import android.view.View;

/**
 * Opens one of the four home sections. The index comes from DrasanorMainActivity.
 */
final class MenuClickListener implements View.OnClickListener {

    private DrasanorMainActivity activity = null;

    private int section = 0;

    public MenuClickListener(DrasanorMainActivity mainActivity, int sectionIndex) {
	activity = mainActivity;
	section = sectionIndex;
    }

    @Override
    public final void onClick(View v) {
	Intent intent = null;
	switch (section) {
	case 0:
	    intent = new Intent(activity, DrasanorCategoryRecipeActivity.class);
	    // Set before the activity starts, because DrasanorCategoryRecipeActivity reads it in
	    // onCreate and closes when it is null.
	    DrasanorCategoryRecipeActivity.categoryPath = "All Recipes_All Recipes_All Recipes";
	    break;
	case 1:
	    intent = new Intent(activity, DrasanorRecipeSubCategoryActivity.class);
	    intent.putExtra("Category", "");
	    break;
	case 2:
	    intent = new Intent(activity, DrasanorRecipeCategoryActivity.class);
	    intent.putExtra("Category", "");
	    break;
	case 3:
	    intent = new Intent(activity, DrasanorFavRecipeActivity.class);
	    break;
	default:
	    break;
	}
	activity.startActivity(intent);
    }
}
