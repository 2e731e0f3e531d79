/*
 * Stand-in for Google Analytics' GoogleAnalytics (the analytics service is not rebuilt): one per
 * process, it makes trackers and a logger; activity reports go nowhere.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {

	private static GoogleAnalytics sInstance;
	private final Logger mLogger = new Logger();

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new GoogleAnalytics();
		}
		return sInstance;
	}

	public Tracker newTracker(int configResId) {
		// configResId configures the library's tracker but is ignored here.
		return new Tracker();
	}

	public Logger getLogger() {
		return mLogger;
	}

	public void reportActivityStart(Activity activity) {
	}

	public void reportActivityStop(Activity activity) {
	}
}
