/*
 * Stand-in for Google Analytics' Logger (the analytics service is not rebuilt): it only keeps the
 * level it is given.
 */
package com.google.android.gms.analytics;

public class Logger {

	public static class LogLevel {
		public static final int VERBOSE = 0;
	}

	private int mLogLevel;

	public void setLogLevel(int level) {
		mLogLevel = level;
	}
}
