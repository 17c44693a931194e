/*
 * Checks the home screen's own behaviour: each entry starts the right screen with the right extra
 * or static path, the back button's rating dialog stores its never-show flag, and the banner
 * holder is shown. Every test starts with AppHost.newProcess and a fresh home activity. The splash
 * that home starts is removed from the queue first, so that a later getNextStartedActivity returns
 * the screen that a click opened.
 */
package com.drasanor.apps.indian.recipes.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	private DrasanorMainActivity home;

	@Before
	public void launch() throws Exception {
		AppHost.newProcess("app-cert.der");
		home = Robolectric.buildActivity(DrasanorMainActivity.class).setup().get();
		// The splash that the home screen opens on top; its own test is in RecipeJobsTest.
		shadowOf(home).getNextStartedActivity();
	}

	private Intent open(int viewId) {
		home.findViewById(viewId).performClick();
		// This gives null if the click started nothing.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void eachEntryOpensItsScreen() {
		Intent all = open(R.id.allrecipetext);
		assertEquals(DrasanorCategoryRecipeActivity.class.getName(), all.getComponent().getClassName());
		// The path is three parts joined by '_', and "All Recipes" in a part matches everything,
		// so all three parts set to it lists every recipe.
		assertEquals("All Recipes_All Recipes_All Recipes", DrasanorCategoryRecipeActivity.categoryPath);

		Intent cuisines = open(R.id.bycusineimage);
		assertEquals(DrasanorRecipeSubCategoryActivity.class.getName(), cuisines.getComponent().getClassName());
		// An empty Category extra marks the top level of both the cuisine walk and the category
		// walk.
		assertEquals("", cuisines.getStringExtra("Category"));

		Intent categories = open(R.id.bycategorygroup);
		assertEquals(DrasanorRecipeCategoryActivity.class.getName(), categories.getComponent().getClassName());
		assertEquals("", categories.getStringExtra("Category"));

		Intent favourites = open(R.id.byfavimg);
		assertEquals(DrasanorFavRecipeActivity.class.getName(), favourites.getComponent().getClassName());
	}

	private AlertDialog pressBack() {
		home.onBackPressed();
		// getLatestAlertDialog gives the last dialog shown in this test, or null if none was
		// shown, as the never-show test relies on.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling runs whatever the button click posted to the main looper before the assertions
		// read the preference and the finishing state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean neverShow() {
		// This reads the same preferences file and key that withNeverShowStoredBackLeavesAtOnce
		// writes; false is the default when nothing has been stored.
		return home.getSharedPreferences("TavelaRecipesapp", Context.MODE_PRIVATE).getBoolean("shownever", false);
	}

	@Test
	public void backAsksForARating() {
		AlertDialog dialog = pressBack();
		assertTrue(dialog.isShowing());
		assertEquals("Rate us!", shadowOf(dialog).getTitle().toString());
		assertFalse(home.isFinishing());
	}

	@Test
	public void rateLaterStoresTheCheckboxAndLeaves() {
		AlertDialog dialog = pressBack();
		((CheckBox) dialog.findViewById(R.id.skip)).setChecked(true);
		// The positive button is "later": it stores the checkbox's state, here true, and closes
		// home.
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(neverShow());
		assertTrue(home.isFinishing());
	}

	@Test
	public void rateNowStoresNeverShowOpensTheStorePageAndLeaves() {
		// The negative button is "rate now": it stores never-show even though the checkbox was
		// left unchecked.
		click(pressBack(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(neverShow());
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// Only the package id suffix is pinned, so the scheme and host of the store link may
		// change.
		assertTrue(store.getDataString().endsWith("?id=com.drasanor.apps.indian.recipes.offline"));
		assertTrue(home.isFinishing());
	}

	@Test
	public void withNeverShowStoredBackLeavesAtOnce() {
		home.getSharedPreferences("TavelaRecipesapp", Context.MODE_PRIVATE).edit().putBoolean("shownever", true).commit();
		// A null result means no dialog was shown at all, and home finishes at once.
		assertNull(pressBack());
		assertTrue(home.isFinishing());
	}

	@Test
	public void adHolderShowsOnceTheBannerLoads() {
		LinearLayout holder = (LinearLayout) home.findViewById(R.id.adholder);
		// The holder becomes visible because the stub AdView reports a load as soon as loadAd is
		// called.
		assertEquals(View.VISIBLE, holder.getVisibility());
		assertTrue(holder.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
	}
}
