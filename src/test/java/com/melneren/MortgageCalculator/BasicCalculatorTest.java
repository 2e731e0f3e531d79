/*
 * Robolectric tests of the Basic calculator tab at index 4. One test walks through arithmetic, the
 * memory keys, Back and Clear. It then restarts the app to check that the screen and memory come
 * back. The other test checks that Exit finishes the tab's activity.
 */
package com.melneren.MortgageCalculator;

import static com.melneren.MortgageCalculator.MortgageTabsTest.press;
import static com.melneren.MortgageCalculator.MortgageTabsTest.shown;
import static com.melneren.MortgageCalculator.MortgageTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasicCalculatorTest {

	@Test
	public void calculatesAndKeepsAMemory() {
		MortgageCalculator group = Host.start(Host.store()).get();
		Activity calculator = Host.showTab(group, 4);
		// Memory starts empty, so its value text is hidden.
		assertFalse(shown(calculator, R.id.memory_text2));

		press(calculator, R.id.button1, R.id.button2, R.id.buttonPlus, R.id.button3, R.id.button0, R.id.buttonEnter);
		assertEquals("42", text(calculator, R.id.screen_line));
		press(calculator, R.id.buttonMPlus);
		// M+ appends "+(42)" to the stored memory expression, and the Memory line shows 42.
		assertEquals("42", text(calculator, R.id.memory_text2));
		assertTrue(shown(calculator, R.id.memory_text1));

		// The 7 after a result starts a new entry, and 7*6-2 evaluates to 40.
		press(calculator, R.id.button7, R.id.buttonTimes, R.id.button6, R.id.buttonMinus, R.id.button2, R.id.buttonEnter);
		assertEquals("40", text(calculator, R.id.screen_line));
		// M- appends "-(40)", so memory is 42-40 = 2, and MR puts 2 on the screen.
		press(calculator, R.id.buttonMMinus, R.id.buttonMR);
		assertEquals("2", text(calculator, R.id.memory_text2));
		assertEquals("2", text(calculator, R.id.screen_line));

		// A result that is not whole goes through float formatting as 0.25.
		press(calculator, R.id.button1, R.id.buttonDivide, R.id.button4, R.id.buttonEnter);
		assertEquals("0.25", text(calculator, R.id.screen_line));
		press(calculator, R.id.button5, R.id.buttonPlus, R.id.buttonEnter);
		// The 5 replaces the result. "5+" cannot be evaluated, so Enter leaves the text as typed.
		assertEquals("5+", text(calculator, R.id.screen_line));
		press(calculator, R.id.buttonBack, R.id.buttonNeg);
		// Back gives "5", and the negate key evaluates it and shows -5.
		assertEquals("-5", text(calculator, R.id.screen_line));

		press(calculator, R.id.buttonClear);
		assertEquals("0", text(calculator, R.id.screen_line));
		// The dot over "0" replaces it, giving ".5". Two Backs shorten this to "." and then fall
		// back to "0".
		press(calculator, R.id.buttonDot, R.id.button5, R.id.buttonBack, R.id.buttonBack);
		assertEquals("0", text(calculator, R.id.screen_line));

		// the screen and the memory are back after a restart
		press(calculator, R.id.button9);
		// A fresh start rebuilds the calculator, and the 9 and the memory of 2 come from what was
		// saved.
		calculator = Host.showTab(Host.start(Host.store()).get(), 4);
		assertEquals("9", text(calculator, R.id.screen_line));
		assertEquals("2", text(calculator, R.id.memory_text2));

		press(calculator, R.id.buttonMC);
		// MC empties memory, which hides the value text again.
		assertFalse(shown(calculator, R.id.memory_text2));

		// a key made without a label
		assertEquals("", new CButton(calculator).getText().toString());
	}

	@Test
	public void exitClosesTheWindow() {
		// Robolectric's finish() only marks the tab's activity; on a device the tab's finish
		// closes the window that holds it.
		Activity calculator = Host.showTab(Host.start(Host.store()).get(), 4);
		press(calculator, R.id.buttonExit);
		assertTrue(calculator.isFinishing());
	}
}
