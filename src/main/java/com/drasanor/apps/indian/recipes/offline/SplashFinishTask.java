/*
 * Runs on the UI thread once loading ends and closes the splash activity held by the loader
 * thread.
 */
package com.drasanor.apps.indian.recipes.offline;

final class SplashFinishTask implements Runnable
{
    private SplashLoaderThread thread;

    SplashFinishTask(SplashLoaderThread loaderThread)
    {
        this.thread = loaderThread;
    }

    @Override
    public final void run()
    {
        this.thread.activity.finish();
    }
}
