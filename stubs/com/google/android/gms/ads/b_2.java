// Stand-in for the ad service's request, not the real ad library: only what the app calls.
package com.google.android.gms.ads;

public final class b_2 {

	/** The id that marks the emulator as a test device. */
	public static final String a = "TEST_EMULATOR";

	b_2() {
	}
}
