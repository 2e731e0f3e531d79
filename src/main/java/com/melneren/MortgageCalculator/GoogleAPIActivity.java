/*
 * Base activity that reports screen activity to Google Analytics. onResume reports the activity
 * start and records the time, and onPause reports the stop and sends a timing hit with the time
 * since that resume, labeled by getCurrentActivityName, which subclasses override. The tracker is
 * static, shared by all instances; onStart fetches it, and onPause fetches it again if it is still
 * null.
 */
package com.melneren.MortgageCalculator;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

public class GoogleAPIActivity extends Activity 
{
	/**
	 * Set in onResume and read in onPause to measure how long the screen was in front.
	 */
	private long start;
	private static Tracker mTracker;
	
	/**
	 * Subclasses return their own name so each screen's hits carry a distinct label.
	 */
	protected String getCurrentActivityName() {
		return GoogleAPIActivity.class.getSimpleName();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		Context context = this.getApplicationContext();                                   
		Analytics analystics = Analytics.getInstance(context);                       
		mTracker = analystics.getTracker(Analytics.TrackerName.APP_TRACKER, context);
		if (Utils.DEBUG) {
			GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		Context context = this.getApplicationContext();                                   
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);           
		analytics.reportActivityStop(this);  
		long duration = System.currentTimeMillis() - start;
		// Fetches the tracker here too, in case onPause runs before any onStart has set it.
		if (mTracker == null) {
			Analytics analystics = Analytics.getInstance(context);                       
			mTracker = analystics.getTracker(Analytics.TrackerName.APP_TRACKER, context);
		}
		mTracker.enableAdvertisingIdCollection(true);
		mTracker.enableAutoActivityTracking(true);                                     
		mTracker.enableExceptionReporting(true);   
		mTracker.setScreenName(getCurrentActivityName());
		// The duration in milliseconds since the last onResume is sent under the ScreenDuration
		// category.
		mTracker.send(new HitBuilders.TimingBuilder()
		    .setCategory("ScreenDuration")
		    .setValue(duration)
		    .setLabel(getCurrentActivityName())
		    .build());
	}

 
	@Override
	protected void onResume() {
		super.onResume();

		Context context = getApplicationContext();                                   
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);           
		analytics.reportActivityStart(this); 
		start = System.currentTimeMillis();
	}
}
