/*
 * Keeps one process-wide Analytics object and, inside it, one Tracker per TrackerName. A tracker
 * is created on its first request and the same one is returned afterwards. Both methods are
 * synchronized, so concurrent first calls still create one of each.
 */
package com.melneren.MortgageCalculator;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Hands out one analytics Tracker per tracker name, made on first use.
 */
public class Analytics {

	public enum TrackerName {
		APP_TRACKER
	}

	private static Analytics sAnalytics;
	private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	public static synchronized Analytics getInstance(Context context) {
		if (sAnalytics == null) {
			sAnalytics = new Analytics();
		}
		return sAnalytics;
	}

	public synchronized Tracker getTracker(TrackerName trackerId, Context context) {
		if (!mTrackers.containsKey(trackerId)) {
			// Every name gets a tracker built from the same app_tracker configuration. The map
			// only keeps them apart by key.
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(context).newTracker(R.xml.app_tracker));
		}
		return mTrackers.get(trackerId);
	}
}
