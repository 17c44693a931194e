/*
 * Builds the RecipeStore singleton off the UI thread, then posts a SplashFinishTask to the UI
 * thread to close the splash screen.
 */
package com.drasanor.apps.indian.recipes.offline;

final class SplashLoaderThread extends Thread
{
    DrasanorSplashActivity activity;

    SplashLoaderThread(DrasanorSplashActivity splashActivity)
    {
        this.activity = splashActivity;
    }

    @Override
    public final void run()
    {
        RecipeStore.getInstance(activity);
        activity.runOnUiThread(new SplashFinishTask(this));
    }
}
