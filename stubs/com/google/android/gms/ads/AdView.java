// Stand-in for the ad service's banner view, not the real ad library: it shows a plain grey bar of
// banner height, fetches nothing, and reports every load as loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public final class AdView extends View {

	private AdListener listener;

	private String unitId;

	private boolean paused;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.GRAY);
	}

	/** Sets the banner size. */
	public void setAdSize(AdSize size) {
		setMinimumHeight((int) (size.height * getResources().getDisplayMetrics().density));
	}

	/** Sets the ad unit id. */
	public void setAdUnitId(String adUnitId) {
		unitId = adUnitId;
	}

	/** Sets the listener. */
	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	/** Loads an ad for the request. */
	public void loadAd(AdRequest request) {
		// Calls onAdLoaded at once and fetches nothing; the real AdView loads over the network and
		// reports the result later.
		if (listener != null && unitId != null && !paused) {
			listener.onAdLoaded();
		}
	}

	/** Destroys the banner: no later load reports back. */
	public void destroy() {
		listener = null;
	}

	/** Pauses the banner. */
	public void pause() {
		paused = true;
	}

	/** Resumes the banner. */
	public void resume() {
		paused = false;
	}
}
