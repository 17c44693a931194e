/*
 * Browses cuisines level by level and is also the base of the category browser, which overrides
 * loadItems and onItemClick. onCreate reads the "Category" extra (empty at the top, an
 * underscore-joined path below), sets the title and breadcrumb, fills a string list from loadItems
 * and adds a banner ad that stays hidden until it loads. A tap appends the item to the path: a
 * path with two underscores goes to the recipe list through its static categoryPath, and any other
 * opens this screen again one level deeper.
 */
package com.drasanor.apps.indian.recipes.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrasanorRecipeSubCategoryActivity extends Activity implements
		 AdapterView.OnItemClickListener {

	/**
	 * Underscore-joined path of the levels chosen so far; empty at the top level.
	 */
	protected String category;

	protected RecipeStore repository = null;

	protected List items = null;

	private StringListAdapter adapter = null;
	private AdView adView;

	// Counts the '_' separators after the first character; the separator argument is not used.
	public static int countUnderscores(char separator, String category) {
		int count = 0;
		// A '_' at position 0 fails the index > 0 test and ends the loop, so it and every later
		// one go uncounted; e.g. "A_B_C" gives 2 and "_A_B" gives 0.
		int index = category.indexOf('_');
		while (index > 0) {
			count++;
			index = category.indexOf('_', index + 1);
		}
		return count;
	}

	protected List loadItems() {
		items = new ArrayList();
		// The current path selects the level; only the first null entry is dropped before sorting.
		items.addAll(repository.getTopCategories(category));
		items.remove(null);
		Collections.sort(items);
		return items;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.category_list_activity);
		category = getIntent().getExtras().getString("Category");
		if (category == null) {
			finish();
		}

		((TextView) findViewById(R.id.titletext)).setText("By Cuisines");

		// For an empty path the title stays "By Cuisines" and no breadcrumb is added; loadItems
		// runs later, so a subclass can still replace the title.
		if (category.trim().length() > 0) {

			LinearLayout bread = findViewById(R.id.bread);
			TextView path = new TextView(this);
			path.setText(category.replace('_', '/'));
			String titleString = category.replace('_', '/');

			if (titleString.startsWith("All TavelaRecipes")) {
				// Strips the 17-character prefix "All TavelaRecipes" when the path starts with it.
				titleString = titleString.substring(17);
			}

			((TextView) findViewById(R.id.titletext)).setText(titleString);

			path.setTextAppearance(this,
					android.R.attr.textAppearanceMedium);
			bread.addView(path);

		}

		repository = RecipeStore.getInstance(this);
		ListView listView = findViewById(R.id.categorylist);
		listView.setDividerHeight(0);
		// loadItems needs repository and category, both set above.
		items = loadItems();
		adapter = new StringListAdapter(items, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		LinearLayout adHolder = findViewById(R.id.adholder);
		adHolder.addView(adView);
		adHolder.setVisibility(View.GONE);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.setAdListener(new SubCategoryAdListener(this, adHolder));

		adView.loadAd(adRequest);

	}

	

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		
		String item = (String) items.get(position);
		if (category.length() != 0) {
			item = category + '_' + item;
		}
		int countUnderscores = countUnderscores('_', item);
		// E.g. category "X_Y" and item "Z" give "X_Y_Z", which has two underscores, so that path
		// opens the recipe list.
		if (countUnderscores == 2) {
			DrasanorCategoryRecipeActivity.categoryPath = item;
			startActivity(new Intent(this, DrasanorCategoryRecipeActivity.class));
		} else {
			Intent i = new Intent(this, DrasanorRecipeSubCategoryActivity.class);
			i.putExtra("Category", item);
			startActivity(i);
		}
	}

	@Override
	public void onPause() {

		if (adView != null) {
			adView.pause();
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (adView != null) {
			adView.resume();
		}
	}

	

}
