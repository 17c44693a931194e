/*
 * Launches the app as the launcher would: it asks the package manager for the launch intent and
 * builds that activity by class name. It runs the splash if the store is not loaded yet, then
 * prints every visible text on the home screen and the number of recipes loaded. It asserts
 * nothing, so it fails only if a step throws.
 */
package com.drasanor.apps.indian.recipes.offline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app under Robolectric as Android does and prints the home screen.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		AppHost.newProcess("app-cert.der");
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		System.out.println("Launching " + launch.getComponent().getClassName());
		// asSubclass throws ClassCastException if the launch class is not an Activity, and the
		// cast to DrasanorMainActivity requires the launch activity to be the home screen.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		DrasanorMainActivity home = (DrasanorMainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
		// newProcess cleared the store, so the splash is run to load it before the count is read.
		if (!RecipeStore.isInitialized()) {
			AppHost.runSplash(home);
		}
		System.out.println("Home screen:");
		print(home.getWindow().getDecorView());
		System.out.println("Recipes loaded: "
				+ RecipeStore.getInstance(home).filterRecipes("All Recipes_All Recipes_All Recipes").size());
	}

	private static void print(View view) {
		// isShown is false for a view that is hidden itself or under a hidden parent, so only text
		// a user could see is printed, depth-first in child order.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
