/*
 * Robolectric tests of the Affordability tab, run inside the real tab host that Host starts. The
 * first test drives the keypad and a step button and checks each derived figure. The second checks
 * the step floors and that PITI follows a change made on the Mortgage tab. Results are read from
 * view texts and from Utils storage.
 */
package com.melneren.MortgageCalculator;

import static com.melneren.MortgageCalculator.MortgageTabsTest.press;
import static com.melneren.MortgageCalculator.MortgageTabsTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AffordabilityTest {

	@Test
	public void incomeAndCostsGiveTheFrontEndRatio() {
		// Tab index 2 is the Affordability tab.
		MortgageCalculator group = Host.start(Host.store()).get();
		Activity affordability = Host.showTab(group, 2);

		press(affordability, R.id.button1, R.id.button2, R.id.button0, R.id.button0, R.id.button0, R.id.button0);
		assertEquals("120000", text(affordability, R.id.affordability_income));
		assertEquals("$10,000", text(affordability, R.id.affordability_monthly_income));
		assertEquals("1.20%", text(affordability, R.id.affordability_propertytaxrate));
		assertEquals("$500", text(affordability, R.id.affordability_propertytax));
		assertEquals("$350", text(affordability, R.id.affordability_hoa_insurance));
		// PITI is the payment plus 500 tax plus 350 HOA, so the default payment alone is 2177.95,
		// the Mortgage tab's starting figure.
		assertEquals("$3,027.95", text(affordability, R.id.affordability_piti));
		// 3027.95 over 10000 rounds to 30.3%.
		assertEquals("30.3%", text(affordability, R.id.affordability_frontend_ratio));

		press(affordability, R.id.hoa_insurance_plus);
		assertEquals("$360", text(affordability, R.id.affordability_hoa_insurance));
		// The $10 step raises PITI by exactly $10.
		assertEquals("$3,037.95", text(affordability, R.id.affordability_piti));

		press(affordability, R.id.buttonClear);
		assertEquals("0", text(affordability, R.id.affordability_income));
		assertEquals("", text(affordability, R.id.affordability_frontend_ratio));
		assertEquals(0f, Utils.getIncome(affordability), 0f);
		// The leading 0 is ignored, 4 and 2 give "42", and Back leaves "4".
		press(affordability, R.id.button0, R.id.button4, R.id.button2, R.id.buttonBack);
		assertEquals("4", text(affordability, R.id.affordability_income));
		press(affordability, R.id.buttonBack);
		assertEquals("0", text(affordability, R.id.affordability_income));
	}

	@Test
	public void followsTheMortgageTabAndKeepsItsBounds() {
		MortgageCalculator group = Host.start(Host.store()).get();
		Activity affordability = Host.showTab(group, 2);
		// Each value is below one step, so a minus press would go negative and is clamped to 0.
		Utils.saveHOAInsurance(5, affordability);
		Utils.savePropertyTaxRate(0.0005f, affordability);
		press(affordability, R.id.hoa_insurance_minus, R.id.property_tax_rate_minus);
		assertEquals(0f, Utils.getHOAInsurance(affordability), 0f);
		assertEquals(0f, Utils.getPropertyTaxRate(affordability), 0f);

		// 19% down on the Mortgage tab adds PMI to its payment, which PITI takes as it is
		Activity mortgage = Host.showTab(group, 0);
		press(mortgage, R.id.down_rate_minus);
		String payment = text(mortgage, R.id.paymentvalue);
		affordability = Host.showTab(group, 2);
		// PITI equals the Mortgage payment here only because tax and HOA were both driven to 0
		// above.
		assertEquals(payment, text(affordability, R.id.affordability_piti));
	}
}
