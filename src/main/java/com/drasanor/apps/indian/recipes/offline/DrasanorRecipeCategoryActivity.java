/*
 * Category-browsing variant of the sub-category screen. loadItems lists the sorted sub-categories
 * of the current path and sets the title from the path, or "By Categories" at the top level. A tap
 * extends the path by the chosen item: a path with one underscore opens the recipe list with an
 * "All Recipes_" prefix, and any other count opens another level of this screen.
 */
package com.drasanor.apps.indian.recipes.offline;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrasanorRecipeCategoryActivity extends DrasanorRecipeSubCategoryActivity {
	
	@Override
	protected final List loadItems() {
		items = new ArrayList();
		items.addAll(repository.getSubCategories(category));
		// Removes the first null entry, which natural-order sorting of strings could not compare.
		items.remove(null);
		Collections.sort(items);
		String titleString = category;
		if (titleString == null || titleString.length()==0) {
			titleString = "By Categories";
		}
		((TextView) findViewById(R.id.titletext)).setText(titleString);
		return items;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		String item = (String) items.get(position);
		if (category.length() != 0) {
			// E.g. category "Dessert" and item "Cake" give "Dessert_Cake", which has one
			// underscore, so categoryPath becomes "All Recipes_Dessert_Cake".
			item = category + '_' + item;
		}
		int countUnderscores = countUnderscores('_', item);
		if (countUnderscores == 1) {
			DrasanorCategoryRecipeActivity.categoryPath = "All Recipes_" + item;
			startActivity(new Intent(this, DrasanorCategoryRecipeActivity.class));
		} else {
			Intent i = new Intent(this, DrasanorRecipeCategoryActivity.class);
			i.putExtra("Category", item);
			startActivity(i);
		}
	}

}
