/*
 * Walks the app's screens end to end as a user would, on the recipe data the app ships with. The
 * splash fills the RecipeStore; then each home entry, list tap and star tap opens the next
 * activity, and the tests read back the lists, titles, breadcrumbs and favourite icon. Every
 * screen is built from the intent the previous screen started, through AppHost. Screens share two
 * static fields, categoryPath and recipeId, which some tests set directly to rebuild a screen as
 * after process death.
 */
package com.drasanor.apps.indian.recipes.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecipeJobsTest {

	private DrasanorMainActivity home;

	@Before
	public void launch() throws Exception {
		AppHost.newProcess("app-cert.der");
		home = Robolectric.buildActivity(DrasanorMainActivity.class).setup().get();
	}

	private <T extends Activity> T openFromHome(int entry) throws Exception {
		// runSplash consumes the splash intent and loads the store, so the next started intent is
		// the one this click opens.
		AppHost.runSplash(home);
		home.findViewById(entry).performClick();
		return AppHost.startNext(home);
	}

	/** The rows that a list shows: titles for recipe rows, the names for category rows. */
	private static List<String> rows(Activity activity, int listId) {
		ListAdapter adapter = ((ListView) activity.findViewById(listId)).getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// Recipe rows are String[] with the title at index 0, while category rows are plain
			// Strings.
			rows.add(item instanceof String[] ? ((String[]) item)[0] : (String) item);
		}
		return rows;
	}

	private static <T extends Activity> T pick(Activity activity, int listId, String row) throws Exception {
		ListView list = (ListView) activity.findViewById(listId);
		// The position comes from the same adapter order that rows reads, so the row names must
		// match exactly, including case.
		list.performItemClick(null, rows(activity, listId).indexOf(row), 0);
		return AppHost.startNext(activity);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String breadcrumb(Activity activity) {
		LinearLayout bread = (LinearLayout) activity.findViewById(R.id.bread);
		// Top-level screens leave the bread layout empty, which this reports as "".
		return bread.getChildCount() == 0 ? "" : ((TextView) bread.getChildAt(0)).getText().toString();
	}

	private static void assertAdShown(Activity activity) {
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adholder).getVisibility());
	}

	@Test
	public void splashLoadsTheStoreAndCloses() throws Exception {
		assertFalse(RecipeStore.isInitialized());
		DrasanorSplashActivity splash = AppHost.runSplash(home);
		assertTrue(splash.isFinishing());
		// The shipped data holds 8 recipes, and "All Recipes" in all three parts matches every one
		// of them.
		assertEquals(8, RecipeStore.getInstance(home).filterRecipes("All Recipes_All Recipes_All Recipes").size());
	}

	@Test
	public void allRecipesListsEveryRecipeByName() throws Exception {
		// Restored after process death with no path: the screen closes instead of crashing.
		assertTrue(Robolectric.buildActivity(DrasanorCategoryRecipeActivity.class).setup().get().isFinishing());
		// The group, text and image views of each entry all open the same screen; the tests use
		// each of them.
		DrasanorCategoryRecipeActivity list = openFromHome(R.id.allrecipegroup);
		assertEquals(Arrays.asList("Chole", "Jeera Rice", "Lemon Rice", "Masala Dosa", "Medu Vada", "Palak Paneer",
				"Sambar", "Samosa"), rows(list, R.id.recipelist));
		assertEquals("All Recipes", text(list, R.id.titletext));
		assertEquals("", breadcrumb(list));

		ListView recipes = (ListView) list.findViewById(R.id.recipelist);
		View row = recipes.getAdapter().getView(0, null, recipes);
		assertEquals("Chole", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("Chickpeas simmered in a tangy onion and tomato masala.",
				((TextView) row.findViewById(R.id.description)).getText().toString());
		// The delta is 0, so the star rating must equal 4.0 exactly.
		assertEquals(4.0f, ((RatingBar) row.findViewById(R.id.ratings)).getRating(), 0f);
	}

	@Test
	public void searchKeepsMatchingTitlesAndEmptyingRestoresAll() throws Exception {
		DrasanorCategoryRecipeActivity list = openFromHome(R.id.allrecipetext);
		EditText search = (EditText) list.findViewById(R.id.searchstring);
		// "  RICE " matches "Jeera Rice", whose title ends in "Rice", so the screen trims the
		// query before filtering. The adapter alone keeps a trailing space, as RecipeRulesTest
		// shows, and case is ignored.
		search.setText("  RICE ");
		assertEquals(Arrays.asList("Jeera Rice", "Lemon Rice"), rows(list, R.id.recipelist));
		// An empty query restores all 8 rows.
		search.setText("");
		assertEquals(8, rows(list, R.id.recipelist).size());
	}

	@Test
	public void cuisinesGoDownThreeLevelsToTheRecipeList() throws Exception {
		DrasanorRecipeSubCategoryActivity regions = openFromHome(R.id.bycusinegroup);
		assertEquals(Arrays.asList("North Indian", "South Indian"), rows(regions, R.id.categorylist));
		assertEquals("By Cuisines", text(regions, R.id.titletext));
		assertAdShown(regions);

		// Each pick adds one part to the path. Titles and breadcrumbs join the parts with '/', and
		// categoryPath joins them with '_'.
		DrasanorRecipeSubCategoryActivity mains = pick(regions, R.id.categorylist, "South Indian");
		assertEquals(Arrays.asList("Main Course", "Snacks"), rows(mains, R.id.categorylist));
		assertEquals("South Indian", text(mains, R.id.titletext));
		assertEquals("South Indian", breadcrumb(mains));

		DrasanorRecipeSubCategoryActivity subs = pick(mains, R.id.categorylist, "Snacks");
		assertEquals(Arrays.asList("Fried", "Griddle"), rows(subs, R.id.categorylist));
		assertEquals("South Indian/Snacks", text(subs, R.id.titletext));
		assertEquals("South Indian/Snacks", breadcrumb(subs));

		DrasanorCategoryRecipeActivity recipes = pick(subs, R.id.categorylist, "Griddle");
		// Three picks fill all three parts of the path, so no "All Recipes" wildcard is left.
		assertEquals("South Indian_Snacks_Griddle", DrasanorCategoryRecipeActivity.categoryPath);
		assertEquals(Arrays.asList("Masala Dosa"), rows(recipes, R.id.recipelist));
		assertEquals("South Indian/Snacks/Griddle", text(recipes, R.id.titletext));
		assertEquals("South Indian/Snacks/Griddle", breadcrumb(recipes));
		assertAdShown(recipes);
	}

	@Test
	public void categoriesGoDownTwoLevelsToTheListAcrossRegions() throws Exception {
		DrasanorRecipeCategoryActivity mains = openFromHome(R.id.bycategoryimage);
		assertEquals(Arrays.asList("Main Course", "Snacks"), rows(mains, R.id.categorylist));
		assertEquals("By Categories", text(mains, R.id.titletext));

		DrasanorRecipeCategoryActivity subs = pick(mains, R.id.categorylist, "Main Course");
		assertEquals(Arrays.asList("Curries", "Rice"), rows(subs, R.id.categorylist));
		assertEquals("Main Course", text(subs, R.id.titletext));

		DrasanorCategoryRecipeActivity recipes = pick(subs, R.id.categorylist, "Rice");
		// The category walk puts "All Recipes" in the region part, so rice dishes from every
		// region are listed, and the title shows only the two chosen parts.
		assertEquals("All Recipes_Main Course_Rice", DrasanorCategoryRecipeActivity.categoryPath);
		assertEquals(Arrays.asList("Jeera Rice", "Lemon Rice"), rows(recipes, R.id.recipelist));
		assertEquals("Main Course/Rice", text(recipes, R.id.titletext));
	}

	@Test
	public void tappingARowShowsThatRecipe() throws Exception {
		DrasanorCategoryRecipeActivity list = openFromHome(R.id.allrecipeimage);
		DrasanorRecipeViewActivity view = pick(list, R.id.recipelist, "Sambar");
		assertEquals("Sambar", text(view, R.id.title));
		assertEquals("Lentil and vegetable stew soured with tamarind.", text(view, R.id.description));
		assertTrue(text(view, R.id.ingredients).startsWith("1/2 cup toor dal\n"));
		assertTrue(text(view, R.id.procedure).startsWith("1. Cook the dal with turmeric"));
		assertAdShown(view);
	}

	private static int star(Activity view) {
		// getCreatedFromResId gives the drawable resource id the icon was last set from, which is
		// compared with the two star drawables.
		return shadowOf(((ImageView) view.findViewById(R.id.favouriteicon)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void starTogglesTheFavouriteAndTheDatabaseKeepsIt() throws Exception {
		DrasanorRecipeViewActivity view = pick(openFromHome(R.id.allrecipegroup), R.id.recipelist, "Samosa");
		assertEquals(R.drawable.star_unselected, star(view));
		view.findViewById(R.id.favouriteicon).performClick();
		assertEquals(R.drawable.star_selected, star(view));

		// The id is saved because newProcess clears recipeId along with the store. It is put back
		// so that the rebuilt screen must read the favourite from the database, not from memory.
		String id = DrasanorRecipeViewActivity.recipeId;
		AppHost.newProcess("app-cert.der");
		DrasanorRecipeViewActivity.recipeId = id;
		view = Robolectric.buildActivity(DrasanorRecipeViewActivity.class).setup().get();
		assertEquals(R.drawable.star_selected, star(view));
		view.findViewById(R.id.favouriteicon).performClick();
		assertEquals(R.drawable.star_unselected, star(view));

		AppHost.newProcess("app-cert.der");
		// A fresh store reads the favourite as cleared, so the second tap was written through as
		// well.
		assertFalse(RecipeStore.getInstance(view).isFavorite(id));
		// Restored after process death with no recipe id: the screen closes instead of crashing.
		assertTrue(Robolectric.buildActivity(DrasanorRecipeViewActivity.class).setup().get().isFinishing());
	}

	@Test
	public void favouritesShowTheEmptyTextThenTheFavouritesOnReturn() throws Exception {
		AppHost.runSplash(home);
		// A path left over from an earlier list must not appear in the favourites breadcrumb,
		// which is asserted as "" below.
		DrasanorCategoryRecipeActivity.categoryPath = "North Indian_Main Course_Curries";
		home.findViewById(R.id.byfavtext).performClick();
		// The controller is kept so the same favourites activity can be paused and resumed around
		// the star tap.
		ActivityController<DrasanorFavRecipeActivity> favourites = AppHost.startNextController(home);
		ListView list = (ListView) favourites.get().findViewById(R.id.recipelist);
		TextView empty = (TextView) list.getEmptyView();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(favourites.get().getString(R.string.nofav), empty.getText().toString());
		assertEquals("", breadcrumb(favourites.get()));

		// Pausing, starring a recipe in another screen and resuming stands for leaving and coming
		// back; the list must refresh on resume.
		favourites.pause();
		// Id "106" is the recipe that shows as Lemon Rice in the refreshed list below.
		DrasanorRecipeViewActivity.recipeId = "106";
		DrasanorRecipeViewActivity view = Robolectric.buildActivity(DrasanorRecipeViewActivity.class).setup().get();
		view.findViewById(R.id.favouriteicon).performClick();
		view.finish();
		favourites.resume();
		assertEquals(Arrays.asList("Lemon Rice"), rows(favourites.get(), R.id.recipelist));
		assertEquals(View.GONE, empty.getVisibility());
	}
}
