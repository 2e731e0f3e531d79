/*
 * Stand-in for Google Analytics' HitBuilders (the analytics service is not rebuilt): a timing hit
 * is built as a map of its fields.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class TimingBuilder {
		private final Map<String, String> mHit = new HashMap<String, String>();

		public TimingBuilder() {
			// The library uses &-prefixed keys, not these plain names.
			mHit.put("type", "timing");
		}

		public TimingBuilder setCategory(String category) {
			mHit.put("category", category);
			return this;
		}

		public TimingBuilder setValue(long value) {
			mHit.put("value", Long.toString(value));
			return this;
		}

		public TimingBuilder setLabel(String label) {
			mHit.put("label", label);
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(mHit);
		}
	}
}
