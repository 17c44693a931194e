/*
 * Shows one recipe, chosen through the static recipeId that callers set before starting this
 * activity. It also has a star icon that toggles the recipe's favourite status, and a banner ad.
 * onCreate closes when no id is set; otherwise it loads the recipe row from RecipeStore and fills
 * title, description, ingredients and procedure from indices 0, 1, 4 and 5. The star shows the
 * stored state at creation, and onClick changes the stored state and the icon together.
 */
package com.drasanor.apps.indian.recipes.offline;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class DrasanorRecipeViewActivity extends Activity implements View.OnClickListener {

	public static String recipeId = null;

	private RecipeStore repository = null;

	private ImageView favouriteIcon;

	private AdView adView;

	@Override
	public void onClick(View view) {
		
		// Asks the store on each tap rather than caching the state, so the toggle follows what is
		// actually stored.
		if (repository.isFavorite(recipeId)) {
			repository.removeFavorite(recipeId);
			favouriteIcon.setImageResource(R.drawable.star_unselected);
		} else {
			repository.addFavorite(recipeId);
			favouriteIcon.setImageResource(R.drawable.star_selected);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recipe_display_activity);

		if (recipeId == null) {
			// The return skips loading and ad setup, leaving adView null, which the lifecycle
			// methods check.
			finish();
			return;
		}

		repository = RecipeStore.getInstance(this);
		String[] recipe = repository.loadRecipe(recipeId);

		((TextView) findViewById(R.id.title)).setText(recipe[0]);
		((TextView) findViewById(R.id.description)).setText(recipe[1]);

		((TextView) findViewById(R.id.ingredients)).setText(recipe[4]);
		((TextView) findViewById(R.id.procedure)).setText(recipe[5]);

		favouriteIcon = findViewById(R.id.favouriteicon);

		if (repository.isFavorite(recipeId)) {
			favouriteIcon.setImageResource(R.drawable.star_selected);
		} else {
			favouriteIcon.setImageResource(R.drawable.star_unselected);
		}

		favouriteIcon.setOnClickListener(this);

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		LinearLayout adHolder = findViewById(R.id.adholder);
		adHolder.addView(adView);
		adHolder.setVisibility(View.GONE);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.setAdListener(new RecipeViewAdListener(this, adHolder));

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
