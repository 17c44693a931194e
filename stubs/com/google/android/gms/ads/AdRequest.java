// Stand-in for the ad service's request and its builder, not the real ad library: only what the
// app calls.
package com.google.android.gms.ads;

public final class AdRequest {

	/** The id that marks the emulator as a test device. */
	public static final String DEVICE_ID_EMULATOR = "TEST_EMULATOR";

	AdRequest() {
	}

	public static final class Builder {

		/** Adds a test device; the stand-in serves no real ads to any device. */
		public Builder addTestDevice(String testDevice) {
			// Ignores the id, which the real builder records as a test device.
			return this;
		}

		/** Builds the request. */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
