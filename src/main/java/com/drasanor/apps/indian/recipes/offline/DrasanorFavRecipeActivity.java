/*
 * Reuses the category recipe screen to list favourites. hasCategory() always returns true, so the
 * parent's onCreate never closes, and loadRecipes() reads the favourite set instead of a path.
 * onCreate then adds an empty-list message, retitles the screen and clears any breadcrumb.
 * onResume rebuilds the list each time, so a star toggled on the recipe view shows up on return.
 */
package com.drasanor.apps.indian.recipes.offline;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class DrasanorFavRecipeActivity extends DrasanorCategoryRecipeActivity {

	@Override
	protected final boolean hasCategory() {
		return true;
	}

	@Override
	protected final List loadRecipes() {
		return repository.getFavoriteRecipes();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView empty = new TextView(this);
		empty.setTextColor(Color.BLACK);
		empty.setText(getString(R.string.nofav));
		empty.setVisibility(View.GONE);
		empty.setPadding(10, 10, 10, 10);
		((ViewGroup) recipeList.getParent()).addView(empty);
		recipeList.setEmptyView(empty);
		((TextView)findViewById(R.id.titletext)).setText("Favourite Recipes");
		((ViewGroup) findViewById(R.id.bread)).removeAllViews();
	}

	@Override
	public void onResume() {
		populateList();
		super.onResume();
	}
}
