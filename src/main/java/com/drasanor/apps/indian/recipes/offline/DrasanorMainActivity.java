/*
 * Home screen with four menu sections, a banner ad and a rating prompt on back. onCreate opens the
 * splash screen when RecipeStore is not yet initialized. It then binds each section's group, image
 * and text to one MenuClickListener with index 0 to 3. A back press reads the "shownever" flag
 * from private preferences: when it is set, the app closes directly; otherwise a dialog offers
 * Rate Later and Rate Now, whose listeners save the flag through the shared editor and then call
 * closeApp().
 */
package com.drasanor.apps.indian.recipes.offline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class DrasanorMainActivity extends Activity {

	private AdView adView;

	/**
	 * Runs the superclass back handling directly, skipping the prompt in onBackPressed; the dialog
	 * listeners call it after saving their choice.
	 */
	public final void closeApp() {
		super.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// The dialog listeners write to this same file and key through the editor, so a saved
		// choice skips the prompt on later back presses.
		SharedPreferences pref = getSharedPreferences("TavelaRecipesapp",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		boolean never = pref.getBoolean("shownever", false);
		if (never) {
			super.onBackPressed();
		} else {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			LayoutInflater inflater = LayoutInflater.from(this);
			View skipView = inflater.inflate(R.layout.checkbox, null);

			// The checkbox is read only by Rate Later; Rate Now stores true whatever its state.
			CheckBox checkBox = skipView.findViewById(R.id.skip);
			alertDialog.setView(skipView);
			alertDialog.setTitle("Rate us!");
			alertDialog.setMessage(Html
					.fromHtml("If you like our app, support us by rating us."));
			alertDialog.setPositiveButton("Rate Later", new RateLaterListener(this, editor, checkBox));

			alertDialog.setNegativeButton("Rate Now", new RateNowListener(this, editor));

			alertDialog.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);

		if (!RecipeStore.isInitialized()) {
			// The splash screen is started on top, and this activity carries on with its own setup
			// without waiting for loading.
			startActivity(new Intent(this, DrasanorSplashActivity.class));
		}

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		LinearLayout adHolder = findViewById(R.id.adholder);
		adHolder.addView(adView);
		// Hidden until MainAdListener shows it when an ad arrives.
		adHolder.setVisibility(View.GONE);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.setAdListener(new MainAdListener(this, adHolder));

		adView.loadAd(adRequest);

		// Group, image and text share one listener, so a tap on any of them opens the same screen.
		MenuClickListener allRecipesListener = new MenuClickListener(this, 0);
		findViewById(R.id.allrecipegroup).setOnClickListener(allRecipesListener);
		findViewById(R.id.allrecipeimage).setOnClickListener(allRecipesListener);
		findViewById(R.id.allrecipetext).setOnClickListener(allRecipesListener);

		MenuClickListener cuisineListener = new MenuClickListener(this, 1);
		findViewById(R.id.bycusinegroup).setOnClickListener(cuisineListener);
		findViewById(R.id.bycusineimage).setOnClickListener(cuisineListener);
		findViewById(R.id.bycusinetext).setOnClickListener(cuisineListener);

		MenuClickListener categoryListener = new MenuClickListener(this, 2);
		findViewById(R.id.bycategorygroup).setOnClickListener(categoryListener);
		findViewById(R.id.bycategoryimage).setOnClickListener(categoryListener);
		findViewById(R.id.bycategorytext).setOnClickListener(categoryListener);

		MenuClickListener favouritesListener = new MenuClickListener(this, 3);
		findViewById(R.id.byfavgroup).setOnClickListener(favouritesListener);
		findViewById(R.id.byfavimg).setOnClickListener(favouritesListener);
		findViewById(R.id.byfavtext).setOnClickListener(favouritesListener);

	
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
