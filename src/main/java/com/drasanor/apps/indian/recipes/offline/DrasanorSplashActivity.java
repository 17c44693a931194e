/*
 * Shows the splash layout, then starts SplashLoaderThread with this activity from onPostCreate,
 * which runs after onCreate, so the content view is already set.
 */
package com.drasanor.apps.indian.recipes.offline;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class DrasanorSplashActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		new SplashLoaderThread(this).start();
	}
}
