// Stand-in for the ad service's banner view, not the real ad library: it shows a plain grey bar of
// banner height, fetches nothing, and reports every load as loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public final class e extends View {

	private a_2 listener;

	private String unitId;

	private boolean paused;

	public e(Context context) {
		super(context);
		setBackgroundColor(Color.GRAY);
	}

	/** Sets the banner size. */
	public void a(d size) {
		setMinimumHeight((int) (size.height * getResources().getDisplayMetrics().density));
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
		unitId = adUnitId;
	}

	/** Sets the listener. */
	public void a(a_2 adListener) {
		listener = adListener;
	}

	/** Loads an ad for the request. */
	public void a(b_2 request) {
		if (listener != null && unitId != null && !paused) {
			listener.a();
		}
	}

	/** Destroys the banner: no later load reports back. */
	public void a() {
		listener = null;
	}

	/** Pauses the banner. */
	public void b() {
		paused = true;
	}

	/** Resumes the banner. */
	public void c() {
		paused = false;
	}
}
