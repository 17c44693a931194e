/*
 * Sets up under Robolectric what the Android host would give the app. newProcess clears the static
 * state the app keeps between screens: the RecipeStore singleton and the two static fields that
 * screens pass a path and an id through. It then signs the package with a certificate read from
 * the test classpath. startNextController takes the intent an activity started last, builds that
 * class by name and runs it through setup, and runSplash drives the splash until it finishes.
 * Tests call newProcess before building any activity, so each one starts from a fresh store under
 * the chosen signature.
 */
package com.drasanor.apps.indian.recipes.offline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * Does the host's part that Android does for the app under Robolectric: a new process, the app's
 * signature, starting the activities that the app asks for.
 */
final class AppHost {

	private AppHost() {
	}

	/** A new process: the app's static state starts empty, and the package is signed with cert. */
	static void newProcess(String cert) throws Exception {
		// The singleton sits in a private static field named instance, so it is cleared by
		// reflection; afterwards RecipeStore.isInitialized reports false, as the splash test
		// relies on.
		Field instance = RecipeStore.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		DrasanorCategoryRecipeActivity.categoryPath = null;
		DrasanorRecipeViewActivity.recipeId = null;
		// The leading slash resolves cert from the classpath root. A missing resource gives a null
		// stream, which fails with a NullPointerException at readAllBytes.
		try (InputStream in = AppHost.class.getResourceAsStream("/" + cert)) {
			Context app = RuntimeEnvironment.getApplication();
			// This replaces any signatures already set on the package, so RecipeStore sees only
			// this certificate.
			shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
					new Signature[] { new Signature(in.readAllBytes()) };
		}
	}

	/** Builds and shows the activity that {@code from} started last. */
	static <T extends Activity> T startNext(Activity from) throws Exception {
		return AppHost.<T>startNextController(from).get();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> startNextController(Activity from) throws Exception {
		// getNextStartedActivity removes the intent from the queue and gives null when none is
		// queued, which then fails at getComponent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The cast is unchecked: if the started class does not match what the caller expects, the
		// ClassCastException comes at the caller's assignment.
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/** Runs the splash that the home screen started, until it closes. */
	static DrasanorSplashActivity runSplash(DrasanorMainActivity home) throws Exception {
		DrasanorSplashActivity splash = startNext(home);
		// There are at most 3000 rounds of 10 ms each, about 30 seconds. Each round sleeps in real
		// time and then runs what is queued on the main looper. The splash is returned even if it
		// never finished, so callers assert isFinishing themselves.
		for (int i = 0; i < 3000 && !splash.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return splash;
	}
}
