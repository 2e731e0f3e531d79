/*
 * Robolectric tests of the Mortgage, Table and Chart tabs. This class also holds the text, press
 * and shown helpers that the other test classes import statically. Each test starts the app
 * through Host, then presses views or saves values through Utils. It then reads view texts or, for
 * the chart, draws the view backgrounds into bitmaps and counts coloured pixels.
 */
package com.melneren.MortgageCalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MortgageTabsTest {

	/**
	 * The id must name a TextView, or the cast throws.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks in the order given, so each press sees the state the previous one left.
	 */
	static void press(Activity activity, int... ids) {
		for (int id : ids) {
			activity.findViewById(id).performClick();
		}
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void mortgageTabRecalculatesAndKeepsEachChange() {
		Activity mortgage = Host.tab(Host.start(Host.store()).get());
		// This figure comes from the stored defaults on a fresh start.
		assertEquals("$2,177.95", text(mortgage, R.id.paymentvalue));

		// The leading 3 replaces the loaded home value, giving 300000. down_rate_minus then brings
		// the down payment to 57000, which is 19%.
		press(mortgage, R.id.button3, R.id.button0, R.id.button0, R.id.button0, R.id.button0, R.id.button0, R.id.down_rate_minus);
		assertEquals("300000", text(mortgage, R.id.homevalue));
		assertEquals("$57,000", text(mortgage, R.id.downvalue));
		assertEquals("19.0%", text(mortgage, R.id.downrate));
		assertEquals("$243,000", text(mortgage, R.id.loanvalue));
		// Under 20% down the PMI row appears: 243000 at a yearly 0.005, over 12, is 101.25.
		assertTrue(shown(mortgage, R.id.pmi_layout));
		assertEquals("$101.25", text(mortgage, R.id.pmi_value));
		assertEquals("$1,424.35", text(mortgage, R.id.paymentvalue));

		press(mortgage, R.id.down_rate_plus);
		// Back at 20% down the PMI row hides. The payment falls by more than the PMI because the
		// loan is smaller too.
		assertTrue(!shown(mortgage, R.id.pmi_layout));
		assertEquals("$1,306.77", text(mortgage, R.id.paymentvalue));

		press(mortgage, R.id.rate_plus, R.id.term_year_minus);
		assertEquals("5.250%", text(mortgage, R.id.ratevalue));
		assertEquals("29", text(mortgage, R.id.termsvalue));
		assertEquals("$1,344.24", text(mortgage, R.id.paymentvalue));

		// A second app start reads the saved values, so the home value and payment match.
		Activity next = Host.tab(Host.start(Host.store()).get());
		assertEquals("300000", text(next, R.id.homevalue));
		assertEquals("$1,344.24", text(next, R.id.paymentvalue));
	}

	@Test
	public void keypadRules() {
		Activity mortgage = Host.tab(Host.start(Host.store()).get());
		// The leading 0 is dropped, so 0, 1, 0 gives "10".
		press(mortgage, R.id.button0, R.id.button1, R.id.button0);
		assertEquals("10", text(mortgage, R.id.homevalue));
		press(mortgage, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7);
		// Seven characters is the limit, so the final 7 is dropped.
		assertEquals("1023456", text(mortgage, R.id.homevalue));
		press(mortgage, R.id.buttonClear);
		assertEquals("0", text(mortgage, R.id.homevalue));
		// Clear also saves 0 as the home value.
		assertEquals(0f, Utils.getHomeValue(mortgage), 0f);
		press(mortgage, R.id.button8, R.id.button9);
		// unpaid, the key is "No Ads", and a long press leaves the number alone
		mortgage.findViewById(R.id.buttonBack).performLongClick();
		assertEquals("89", text(mortgage, R.id.homevalue));
	}

	@Test
	public void stepsStayWithinTheirBounds() {
		Activity mortgage = Host.tab(Host.start(Host.store()).get());
		// Each saved value sits within one step of its bound, so the one press below would cross
		// it unless clamped.
		Utils.saveDownRate(0.005f, mortgage);
		Utils.saveRate(0.999f, mortgage);
		Utils.saveTerms(100, mortgage);
		Utils.savePMIRate(0.0005f, mortgage);
		press(mortgage, R.id.down_rate_minus, R.id.rate_plus, R.id.term_year_plus, R.id.pmi_minus);
		assertEquals(0f, Utils.getDownRate(mortgage), 0f);
		assertEquals(1f, Utils.getRate(mortgage), 0f);
		assertEquals(100, Utils.getTerms(mortgage));
		assertEquals(0f, Utils.getPMIRate(mortgage), 0f);
	}

	@Test
	public void tableTabListsEachYearWithPmiWhileItIsPaid() {
		MortgageCalculator group = Host.start(Host.store()).get();
		// 10% down keeps PMI in the early years.
		Utils.saveDownRate(0.1f, group);
		Activity table = Host.showTab(group, 1);
		ListView list = (ListView) table.findViewById(R.id.amortize_table);
		// There are 31 rows, one per year from the current year through the current year plus 30.
		assertEquals(31, list.getAdapter().getCount());

		int year = Calendar.getInstance().get(Calendar.YEAR);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals(Integer.toString(year), ((TextView) first.findViewById(R.id.table_year)).getText().toString());
		assertTrue(((TextView) first.findViewById(R.id.table_yearly_pmi)).getText().toString().startsWith("pmi $"));
		View last = list.getAdapter().getView(30, null, list);
		assertEquals(Integer.toString(year + 30), ((TextView) last.findViewById(R.id.table_year)).getText().toString());
		// By the last row PMI has stopped, so its field is blank.
		assertEquals("", ((TextView) last.findViewById(R.id.table_yearly_pmi)).getText().toString());
		assertEquals("$0", ((TextView) last.findViewById(R.id.table_balance)).getText().toString());
		// Total principal equals the loan, which is 90% of a 500000 home.
		assertEquals("$450,000", ((TextView) last.findViewById(R.id.table_total_principal)).getText().toString());

		// a 15-year loan pays nothing in the rows after it ends
		Utils.saveTerms(15, group);
		// Switching away and back rebuilds the table with the 15-year term.
		Host.showTab(group, 0);
		Host.showTab(group, 1);
		// Row 20 is past year 15, so both its principal and its interest show $0.
		View after = list.getAdapter().getView(20, null, list);
		assertEquals("$0", ((TextView) after.findViewById(R.id.table_yearly_principal)).getText().toString());
		assertEquals("$0", ((TextView) after.findViewById(R.id.table_yearly_interest)).getText().toString());
	}

	/**
	 * The NATIVE graphics mode below makes canvas drawing produce real pixels, which colours then
	 * counts.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void chartTabShowsTotalsPmiPieAndGraphs() {
		MortgageCalculator group = Host.start(Host.store()).get();
		Utils.saveHomeValue(300000, group);
		Utils.saveDownRate(0.19f, group);
		Activity chart = Host.showTab(group, 3);

		assertTrue(shown(chart, R.id.total_pmi_layout));
		assertTrue(shown(chart, R.id.total_pmi_payoff_layout));
		// The month count is read from the first word of the text, then the whole sentence is
		// checked against it.
		int months = Integer.parseInt(text(chart, R.id.total_pmi_months_string).split(" ")[0]);
		assertEquals(months + " PMI Payments of $101.25", text(chart, R.id.total_pmi_months_string));
		Calendar payoff = Calendar.getInstance();
		// The payoff date is today plus that many months, formatted as month name and year.
		payoff.add(Calendar.MONTH, months);
		assertEquals("PMI Payoff date: " + new SimpleDateFormat("MMMM yyyy").format(payoff.getTime()),
				text(chart, R.id.total_pmi_payoff_string));
		assertTrue(text(chart, R.id.total_principal).startsWith("$243,000"));

		int[] pie = colours(chart.findViewById(R.id.pie_chart));
		// Blue, red and grey pixels all appear, so the pie has a third slice while PMI is paid.
		assertTrue(pie[0] > 0 && pie[1] > 0 && pie[2] > 0);
		// principal (blue) against interest (red), as the totals give them
		float principal = Float.parseFloat(text(chart, R.id.total_principal).replaceAll("[$,]", ""));
		float interest = Float.parseFloat(text(chart, R.id.total_interest).replaceAll("[$,]", ""));
		// Pixel areas follow the slice angles, so blue over red should match principal over
		// interest within 0.05.
		assertEquals(principal / interest, pie[0] / (float) pie[1], 0.05f);

		String[] titles = { "Yearly Balance", "Total Payments", "Yearly Payments" };
		int[] graphs = { R.id.balance_chart, R.id.total_chart, R.id.payment_chart };
		for (int i = 0; i < 3; i++) {
			GraphChartDrawable graph = (GraphChartDrawable) chart.findViewById(graphs[i]).getBackground();
			assertEquals(titles[i], graph.mTitle);
			// Each graph's x axis starts at the current year.
			assertEquals(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)), graph.mXMin);
			// Index 3 counts every pixel that is not transparent, so a positive count means the
			// graph drew something.
			assertTrue(colours(chart.findViewById(graphs[i]))[3] > 0);
		}

		Utils.saveDownRate(0.2f, group);
		// Leaving tab 3 and returning to it recomputes the chart with 20% down.
		chart = Host.showTab(group, 0);
		chart = Host.showTab(group, 3);
		assertTrue(!shown(chart, R.id.total_pmi_layout));
		assertTrue(!shown(chart, R.id.total_pmi_payoff_layout));
		// With no PMI the pie has no grey slice.
		assertEquals(0, colours(chart.findViewById(R.id.pie_chart))[2]);
	}

	/** Draws the view's background and counts its blue, red and grey pixels, and all that it drew. */
	static int[] colours(View view) {
		// A zero-sized view would make createBitmap throw, so the layout must already have sized
		// it.
		assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Drawable background = view.getBackground();
		background.draw(new Canvas(bitmap));
		int[] counts = new int[4];
		int[] wanted = { Color.BLUE, Color.RED, Color.GRAY };
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				for (int c = 0; c < 3; c++) {
					// Only exact colour matches are counted, so anti-aliased edge pixels that
					// blend two colours fall outside the three colour counts.
					if (bitmap.getPixel(x, y) == wanted[c]) counts[c]++;
				}
				if (bitmap.getPixel(x, y) != Color.TRANSPARENT) counts[3]++;
			}
		}
		return counts;
	}
}
