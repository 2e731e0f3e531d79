package com.melneren.MortgageCalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import java.time.Duration;

import com.android.vending.billing.StandInStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric as the app's host: starts MortgageCalculator with the stand-in store bound as the
 * store's billing service. Its shadows put the real ActivityGroup and TabHost back, so each tab's
 * activity really runs inside the window.
 */
public class Host {

	/** Starts the app on a fresh Billing, with the store bound. */
	static ActivityController<MortgageCalculator> start(StandInStore store) {
		// Billing is a singleton. Clearing it makes each start bind anew rather than reuse the
		// last test's.
		Billing.sBilling = null;
		Application app = RuntimeEnvironment.getApplication();
		if (store != null) {
			// Binding with this intent reaches the given store.
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
					new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
					new ComponentName("com.android.vending", "InAppBillingService"), store);
		}
		// setup runs create, start and resume and makes the activity visible before returning.
		ActivityController<MortgageCalculator> controller = Robolectric.buildActivity(MortgageCalculator.class).setup();
		idle();
		return controller;
	}

	/** Runs what the main looper has queued, frames and dialog button clicks among them. */
	static void idle() {
		// Runs posted work that falls due within the next 100 ms of looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static StandInStore store() {
		return new StandInStore(RuntimeEnvironment.getApplication());
	}

	/** The activity of the tab that is shown. */
	static Activity tab(ActivityGroup group) {
		return group.getLocalActivityManager().getCurrentActivity();
	}

	static Activity showTab(ActivityGroup group, int tab) {
		((TabHost) group.findViewById(R.id.tabhost)).setCurrentTab(tab);
		// Lets the new tab's activity finish its queued work before it is returned.
		idle();
		return tab(group);
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(android.content.Context context, Intent intent) {
			// Always answers no, so starting tab activities skips the SDK sandbox path.
			return false;
		}
	}
}
