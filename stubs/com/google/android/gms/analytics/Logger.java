/*
 * Stand-in for Google Analytics' Logger (the analytics service is not rebuilt): nothing is logged,
 * at any level.
 */
package com.google.android.gms.analytics;

public class Logger {

	public static class LogLevel {
		public static final int VERBOSE = 0;
	}

	public void setLogLevel(int level) {
	}
}
