// Stand-in for the ad service's request builder, not the real ad library: only what the app calls.
package com.google.android.gms.ads;

public final class c_2 {

	/** Adds a test device; the stand-in serves no real ads to any device. */
	public c_2 a(String testDevice) {
		return this;
	}

	/** Builds the request. */
	public b_2 a() {
		return new b_2();
	}
}
