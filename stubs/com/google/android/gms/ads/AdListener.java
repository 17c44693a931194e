// Stand-in for the ad service's listener base, not the real ad library: only what the app calls.
package com.google.android.gms.ads;

/**
 * Has only onAdLoaded, unlike the real listener's other callbacks.
 */
public abstract class AdListener {

	/** Called when an ad has loaded. */
	public void onAdLoaded() {
	}
}
