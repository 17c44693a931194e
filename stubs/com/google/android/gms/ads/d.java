// Stand-in for the ad service's banner size, not the real ad library: only what the app calls.
package com.google.android.gms.ads;

public final class d {

	/** The standard banner, 320 by 50 dp. */
	public static final d a = new d(320, 50);

	final int width;

	final int height;

	private d(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
