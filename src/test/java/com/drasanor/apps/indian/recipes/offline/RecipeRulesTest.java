/*
 * Checks the RecipeStore's queries and the list adapter's filter directly, without going through
 * screens, and checks that the store loads nothing under a certificate other than the app's. Each
 * store test calls AppHost.newProcess first, so it gets a fresh store signed as chosen. The
 * adapter test builds its own rows and needs no store.
 */
package com.drasanor.apps.indian.recipes.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class RecipeRulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private RecipeStore store() throws Exception {
		AppHost.newProcess("app-cert.der");
		return RecipeStore.getInstance(context);
	}

	private static List<String> titles(List recipes) {
		List<String> titles = new ArrayList<String>();
		for (Object recipe : recipes) {
			titles.add(((String[]) recipe)[0]);
		}
		return titles;
	}

	@Test
	public void categoryWalksKeepTheChosenPath() throws Exception {
		RecipeStore store = store();
		// Cuisines stay within the region; categories gather every region.
		assertEquals(new TreeSet<String>(Arrays.asList("Fried")), store.getTopCategories("North Indian_Snacks"));
		assertEquals(new TreeSet<String>(Arrays.asList("Fried", "Griddle")), store.getSubCategories("Snacks"));
		// countUnderscores counts separators, so a three-part path gives 2 and a two-part path
		// gives 1.
		assertEquals(2, DrasanorRecipeSubCategoryActivity.countUnderscores('_', "North Indian_Snacks_Fried"));
		assertEquals(1, DrasanorRecipeSubCategoryActivity.countUnderscores('_', "North Indian_Snacks"));
	}

	@Test
	public void filterRecipesTakesAllRecipesAsAWildcardInEachPart() throws Exception {
		RecipeStore store = store();
		// A region with wildcard category and subcategory gives that region's four recipes, in
		// title order.
		assertEquals(Arrays.asList("Lemon Rice", "Masala Dosa", "Medu Vada", "Sambar"),
				titles(store.filterRecipes("South Indian_All Recipes_All Recipes")));
		assertEquals(Arrays.asList("Masala Dosa", "Medu Vada", "Samosa"),
				titles(store.filterRecipes("All Recipes_Snacks_All Recipes")));
		// A path that matches nothing gives an empty list, not null.
		assertEquals(Arrays.asList(), store.filterRecipes("North Indian_Snacks_Griddle"));
	}

	@Test
	public void adapterFilterMatchesInsideTrimmedTitlesIgnoringCase() {
		List recipes = new ArrayList(Arrays.asList(new String[] { " Palak Paneer ", " Greens. ", "4.5", "1" },
				new String[] { "Paneer Tikka", "Grilled.", "3", "2" }, new String[] { "Kheer", "Sweet.", "5", "3" }));
		RecipeListAdapter adapter = new RecipeListAdapter(recipes, context);
		// "PANEER" matches inside both titles regardless of case, and "Kheer" is dropped.
		adapter.filter("PANEER");
		assertEquals(Arrays.asList("Palak Paneer", "Paneer Tikka"), trimmedTitles(adapter));
		// The title is trimmed before matching, so its trailing space matches nothing.
		adapter.filter("paneer ");
		assertEquals(Arrays.asList("Paneer Tikka"), trimmedTitles(adapter));
		adapter.filter("");
		// After an empty filter all rows return, and the shown title is trimmed: " Palak Paneer "
		// shows as "Palak Paneer".
		TextView title = (TextView) adapter.getView(0, null, new FrameLayout(context)).findViewById(R.id.title);
		assertEquals("Palak Paneer", title.getText().toString());
	}

	private static List<String> trimmedTitles(RecipeListAdapter adapter) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Titles are trimmed here because the first row is stored with padding, " Palak Paneer
			// ".
			titles.add(((String[]) adapter.getItem(i))[0].trim());
		}
		return titles;
	}

	@Test
	public void underAForeignCertificateTheStoreReadsNothing() throws Exception {
		AppHost.newProcess("foreign-cert.der");
		// Under a foreign certificate getInstance throws a NullPointerException and leaves the
		// store uninitialized.
		assertThrows(NullPointerException.class, () -> RecipeStore.getInstance(context));
		assertFalse(RecipeStore.isInitialized());
	}
}
