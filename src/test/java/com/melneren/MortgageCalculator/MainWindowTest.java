/*
 * Robolectric tests of the tabbed main window. The first test checks the five tabs' labels and
 * icons and that Mortgage opens first. It also checks that choosing a tab saves its index and that
 * a restart reopens that tab. The second test checks that leaving a tab records a timing hit for
 * the screen that was left.
 */
package com.melneren.MortgageCalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainWindowTest {

	@Test
	public void opensFiveTabsAndReopensTheChosenOne() {
		MortgageCalculator group = Host.start(Host.store()).get();

		TabWidget tabs = (TabWidget) group.findViewById(android.R.id.tabs);
		String[] labels = { "Mortgage", "Table", "Affordability", "Chart", "Basic" };
		int[] icons = { R.drawable.mortgage, R.drawable.table, R.drawable.affordability, R.drawable.chart, R.drawable.basic };
		assertEquals(5, tabs.getTabCount());
		for (int i = 0; i < 5; i++) {
			assertEquals(labels[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_title)).getText().toString());
			ImageView icon = (ImageView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_icon);
			// getCreatedFromResId compares the icon by the resource it came from, not by its
			// pixels.
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		assertTrue(Host.tab(group) instanceof MortgageActivity);

		assertTrue(Host.showTab(group, 3) instanceof ChartActivity);
		// Choosing tab 3 saves its index through Utils.
		assertEquals(3, Utils.loadMortgageTab(group));

		// A fresh start reads that saved index and opens the Chart tab.
		assertTrue(Host.tab(Host.start(Host.store()).get()) instanceof ChartActivity);
	}

	@Test
	public void leavingAScreenSendsItsDuration() {
		MortgageCalculator group = Host.start(Host.store()).get();
		Host.showTab(group, 1);

		Tracker tracker = Analytics.getInstance(group).getTracker(Analytics.TrackerName.APP_TRACKER, group);
		// The last hit the tracker holds is the one sent when tab 1 replaced the Mortgage tab.
		Map<String, String> hit = tracker.getHits().get(tracker.getHits().size() - 1);
		assertEquals("timing", hit.get("type"));
		assertEquals("ScreenDuration", hit.get("category"));
		assertEquals("MortgageActivity", hit.get("label"));
		assertEquals("MortgageActivity", hit.get("screenName"));
		// Only a non-negative duration is checked, since the elapsed time varies from run to run.
		assertTrue(Long.parseLong(hit.get("value")) >= 0);
	}
}
