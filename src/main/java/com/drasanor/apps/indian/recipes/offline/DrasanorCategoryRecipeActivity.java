/*
 * Lists the recipes for the underscore-joined path in the static categoryPath, which callers set
 * before starting this activity, and adds a search box and a banner ad. onCreate closes at once
 * when hasCategory() is false; otherwise it builds the list through populateList(), which calls
 * the overridable loadRecipes(), so a subclass can change the source of the rows. Each edit in the
 * search field reaches afterTextChanged, which filters the current adapter. A tapped row passes
 * its id to the recipe view through that activity's static recipeId.
 */
package com.drasanor.apps.indian.recipes.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class DrasanorCategoryRecipeActivity extends Activity implements
		TextWatcher, AdapterView.OnItemClickListener {

	protected ListView recipeList;

	protected RecipeStore repository = null;

	private RecipeListAdapter adapter = null;

	/**
	 * Static input shared across screens: it is read in onCreate, so it must be assigned before
	 * startActivity. Underscores separate path levels and are shown as slashes.
	 */
	public static String categoryPath = null;


	private AdView adView;

	/**
	 * Replaces the adapter with a fresh one from loadRecipes() on each call, so repository and
	 * recipeList must already be set.
	 */
	protected final void populateList() {
		adapter = new RecipeListAdapter(loadRecipes(), this);
		recipeList.setAdapter(adapter);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Filters the adapter current at the time of the edit; the text listener is registered
		// last in onCreate, after populateList has created the adapter.
		adapter.filter(s.toString().trim());
	}

	protected boolean hasCategory() {
		return categoryPath != null;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	protected List loadRecipes() {
		return repository.filterRecipes(categoryPath);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recipe_list_activity);
		// With no path there is nothing to list, so the activity closes before any view setup, and
		// the return keeps the rest of onCreate from running.
		if (!hasCategory()) {
			finish();
			return;
		}
		
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		LinearLayout adHolder = findViewById(R.id.adholder);
		adHolder.addView(adView);
		// Stays hidden until the ad listener's onAdLoaded() callback makes it visible.
		adHolder.setVisibility(View.GONE);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.setAdListener(new CategoryAdListener(this, adHolder));

		adView.loadAd(adRequest);
		repository = RecipeStore.getInstance(this);
		recipeList = findViewById(R.id.recipelist);
		populateList();
		recipeList.setOnItemClickListener(this);
		recipeList.requestFocusFromTouch();
		recipeList.setDividerHeight(0);
		((TextView) findViewById(R.id.titletext)).setText(R.string.allrecipes);
		// The three-part all-recipes path is the value the home menu sets for the full list; it
		// keeps the default title and gets no breadcrumb.
		if (categoryPath != null
				&& !"All Recipes_All Recipes_All Recipes".equals(categoryPath)) {
			LinearLayout bread = findViewById(R.id.bread);
			TextView path = new TextView(this);
			path.setText(categoryPath.replace('_', '/'));
			path.setTextAppearance(this,
					android.R.attr.textAppearanceMedium);
			bread.addView(path);
			String titleString = categoryPath.replace('_', '/');

			if (titleString.startsWith("All Recipes/")) {
				// Drops the 12-character prefix "All Recipes/", e.g. "All Recipes/Dessert/Cake"
				// becomes "Dessert/Cake".
				titleString = titleString.substring(12);
			}
			((TextView) findViewById(R.id.titletext)).setText(titleString);
		}
		((EditText) (findViewById(R.id.searchstring))).addTextChangedListener(this);
	}

	

	@Override
	public void onDestroy() {
		// adView stays null when onCreate returned early, so each lifecycle method checks it.
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		String[] nameAndId = (String[]) adapter.getItem(position);
		// Each adapter row is a String array whose index 3 holds the recipe id.
		String recipeId = nameAndId[3];

		DrasanorRecipeViewActivity.recipeId = recipeId;
		startActivity(new Intent(this, DrasanorRecipeViewActivity.class));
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

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}



}
