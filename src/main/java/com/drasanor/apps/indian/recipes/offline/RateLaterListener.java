/*
 * Handles Rate Later in the home screen's rating dialog: it stores the checkbox state as
 * "shownever", so a checked box suppresses the prompt on later back presses, then closes through
 * closeApp().
 */
package com.drasanor.apps.indian.recipes.offline;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

final class RateLaterListener implements DialogInterface.OnClickListener {

    private final CheckBox checkBox;

    private final SharedPreferences.Editor editor;

    private DrasanorMainActivity activity = null;

    RateLaterListener(DrasanorMainActivity act, SharedPreferences.Editor e, CheckBox cb) {
	activity = act;
	editor = e;
	checkBox = cb;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	editor.putBoolean("shownever", checkBox.isChecked());
	// commit writes synchronously, so the flag is saved before the app closes.
	editor.commit();
	activity.closeApp();
    }

}
