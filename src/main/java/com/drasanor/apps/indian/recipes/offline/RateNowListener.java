/*
 * Handles Rate Now: it sets "shownever" to true so the prompt does not return, opens the store
 * page for the app's own package name, then closes the home screen through closeApp().
 */
package com.drasanor.apps.indian.recipes.offline;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

final class RateNowListener implements DialogInterface.OnClickListener {

    private final SharedPreferences.Editor editor;

    private DrasanorMainActivity activity = null;

    RateNowListener(DrasanorMainActivity act, SharedPreferences.Editor e) {
	activity = act;
	editor = e;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	editor.putBoolean("shownever", true);
	editor.commit();
	// Built from getPackageName(), so the page matches whatever package the app is installed as.
	activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
		+ activity.getPackageName())));
	activity.closeApp();
    }

}
