/*
 * Stand-in for Google Analytics' Tracker (the analytics service is not rebuilt): it sends nothing
 * anywhere, and keeps each hit it is sent, with the screen name set at that time, to be read back.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	private final List<Map<String, String>> mHits = new ArrayList<Map<String, String>>();
	private String mScreenName;

	// Nothing is collected or tracked here, so these settings change nothing.
	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	public void enableAutoActivityTracking(boolean enabled) {
	}

	public void enableExceptionReporting(boolean enabled) {
	}

	public void setScreenName(String screenName) {
		mScreenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Map<String, String> kept = new HashMap<String, String>(hit);
		kept.put("screenName", mScreenName);
		mHits.add(kept);
	}

	/** The hits sent so far, oldest first. */
	public List<Map<String, String>> getHits() {
		return mHits;
	}
}
