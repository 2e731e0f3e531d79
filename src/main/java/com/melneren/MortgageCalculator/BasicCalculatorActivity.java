package com.melneren.MortgageCalculator;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import org.javia.arity.Symbols;
import org.javia.arity.SyntaxException;

/**
 * Basic calculator screen: keys build an expression on the Screen, = evaluates it, and the memory
 * keys keep a value in the Memory line. Both survive restarts.
 */
public class BasicCalculatorActivity extends GoogleAPIActivity implements View.OnClickListener {

	private Screen mScreen;
	private Memory mMemory;
	// Set after a result is shown, so the next digit starts a new entry.
	private boolean mNewNumber;

	@Override
	protected String getCurrentActivityName() {
		return BasicCalculatorActivity.class.getSimpleName();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_calculator);

        mScreen = (Screen)findViewById(R.id.screen_line);
        mMemory = (Memory)findViewById(R.id.memory_line);

        int[] keys = { R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9,
                R.id.buttonDot, R.id.buttonPlus, R.id.buttonMinus, R.id.buttonTimes,
                R.id.buttonDivide, R.id.buttonNeg, R.id.buttonEnter, R.id.buttonClear,
                R.id.buttonBack, R.id.buttonMC, R.id.buttonMPlus, R.id.buttonMMinus,
                R.id.buttonMR, R.id.buttonExit };
        for (int key : keys) {
            ((Button) findViewById(key)).setOnClickListener(this);
        }
    }

    /**
     * Each case works on the screen text as it stood before this key.
     */
    public void onClick(View v) {

		String screenText = mScreen.getText().toString();
		// For digits, the dot and operators, the button label is the text that gets typed.
		String key = ((Button)v).getText().toString();

		switch (v.getId()) {
		case R.id.buttonEnter:
			try {
				// Symbols.eval evaluates the whole typed expression: 12+30 gives 42.
				mScreen.setText(format(new Symbols().eval(screenText)));
				mNewNumber = true;
			} catch (SyntaxException e) {
				// The text stays on the screen as typed.
			}
			break;
		case R.id.buttonNeg:
			try {
				// The expression is evaluated first and the result negated, so 5 gives -5.
				mScreen.setText(format(-new Symbols().eval(screenText)));
				mNewNumber = true;
			} catch (SyntaxException e) {
			}
			break;
		case R.id.buttonClear:
			mScreen.setText("0");
			break;
		case R.id.buttonBack:
			// The screen never goes empty, because a single remaining character becomes 0.
			mScreen.setText(screenText.length()>1 ? screenText.substring(0, screenText.length()-1) : "0");
			mNewNumber = false;
			break;
		case R.id.buttonMC:
			mMemory.clear();
			break;
		case R.id.buttonMPlus:
			// Memory keeps an expression, not a number. After 42, then M- on 40, the Memory line
			// shows 2.
			mMemory.setMemory(mMemory.getMemory() + "+(" + screenText + ")");
			break;
		case R.id.buttonMMinus:
			mMemory.setMemory(mMemory.getMemory() + "-(" + screenText + ")");
			break;
		case R.id.buttonMR:
			// As with a result, the next digit replaces the recalled text.
			mScreen.setText(mMemory.getMemory());
			mNewNumber = true;
			break;
		case R.id.buttonExit:
			finish();
			break;
		case R.id.buttonPlus:
		case R.id.buttonMinus:
		case R.id.buttonTimes:
		case R.id.buttonDivide:
			// An operator goes on from the number or result on the screen.
			mScreen.setText(screenText + key);
			mNewNumber = false;
			break;
		default:
			// Digits and the dot start a new entry over 0 or a result just computed.
			if (mNewNumber || screenText.equals("0")) {
				mScreen.setText(key);
			} else {
				mScreen.setText(screenText + key);
			}
			mNewNumber = false;
			break;
		}
    }

	/**
	 * Whole results show without decimals, as the Memory line shows them.
	 */
	private static String format(double solution) {
		// Fractions go through float, so about seven significant digits show: 1/4 gives 0.25.
		if (solution-Math.floor(solution) == 0) {
			return Integer.toString((int) solution);
		}
		return Float.toString((float) solution);
	}
}
