/*
 * Runs the Affordability tab. Keypad presses edit the yearly income text. After each press the
 * text is parsed and saved through Utils. The plus and minus listeners change the saved tax rate
 * and HOA/insurance directly. Each change and each resume ends in refreshNumbers. It reads the
 * home value, down rate, rate, terms and PMI rate that the Mortgage tab saved, and rebuilds the
 * monthly payment from them. It then adds monthly tax and HOA/insurance and divides by monthly
 * income. Utils storage is the only state shared with the other tabs, so every refresh reads it
 * fresh.
 */
package com.melneren.MortgageCalculator;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Affordability screen: the keypad enters the yearly income, and plus/minus buttons step the
 * property tax rate and the monthly HOA and insurance, which are kept through Utils; every change
 * recalculates the monthly housing cost (PITI) and its share of the monthly income.
 */
public class AffordabilityActivity extends GoogleAPIActivity implements View.OnClickListener {

	/**
	 * True while the shown income was loaded or reset, so the next digit replaces it. It is
	 * cleared once a digit is accepted.
	 */
	private boolean mNewNumber;
	private TextView mIncome;
	private TextView mMonthlyIncome;
	private TextView mPropertyTaxRate;
	private TextView mPropertyTax;
	private TextView mHOAInsurance;
	private TextView mPITI;
	private TextView mFrontEndRatio;

	@Override
	protected String getCurrentActivityName() {
		return AffordabilityActivity.class.getSimpleName();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.affordability);

        // Captured as final so the anonymous step listeners below can read and save Utils values
        // with it.
        final Context context = getBaseContext();

        mIncome = (TextView)findViewById(R.id.affordability_income);
        mMonthlyIncome = (TextView)findViewById(R.id.affordability_monthly_income);
        mPropertyTaxRate = (TextView)findViewById(R.id.affordability_propertytaxrate);
        mPropertyTax = (TextView)findViewById(R.id.affordability_propertytax);
        mHOAInsurance = (TextView)findViewById(R.id.affordability_hoa_insurance);
        mPITI = (TextView)findViewById(R.id.affordability_piti);
        mFrontEndRatio = (TextView)findViewById(R.id.affordability_frontend_ratio);

        // Digits, Clear and Back all go to onClick. The step buttons below get their own
        // listeners.
        int[] keys = { R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9,
                R.id.buttonClear, R.id.buttonBack };
        for (int key : keys) {
            ((Button) findViewById(key)).setOnClickListener(this);
        }

        ((ImageButton)findViewById(R.id.property_tax_rate_minus)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tax rate moves 0.1 percentage point per tap, clamped to 0 to 1.
				float taxrate = Utils.getPropertyTaxRate(context)-0.001f;
				if (taxrate<0)
					taxrate=0;
				// The value is saved before refreshNumbers because refreshNumbers reads the rate
				// back from Utils, not from this local.
				Utils.savePropertyTaxRate(taxrate,context);
				refreshNumbers();
			}
        });

        ((ImageButton)findViewById(R.id.property_tax_rate_plus)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: a saved 0.012, shown as 1.20%, becomes 0.013.
				float taxrate = Utils.getPropertyTaxRate(context)+0.001f;
				if (taxrate>1)
					taxrate=1;
				Utils.savePropertyTaxRate(taxrate,context);
				refreshNumbers();
			}
        });

        ((ImageButton)findViewById(R.id.hoa_insurance_minus)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// HOA and insurance moves $10 a month per tap, never below 0.
				float hoa = Utils.getHOAInsurance(context)-10;
				if (hoa<0)
					hoa=0;
				Utils.saveHOAInsurance(hoa,context);
				refreshNumbers();
			}
        });

        ((ImageButton)findViewById(R.id.hoa_insurance_plus)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This has no upper bound, unlike the floor of 0 on the minus button.
				Utils.saveHOAInsurance(Utils.getHOAInsurance(context)+10,context);
				refreshNumbers();
			}
        });

        // The saved income is shown on open. The keypad edits this text and onClick parses it
        // back.
        mIncome.setText(Utils.roundDecimals(Utils.getIncome(context)));

        // The first digit typed replaces the loaded income instead of being appended.
        mNewNumber = true;
    }

	@Override
	public void onResume() {
		super.onResume();
		// The Mortgage tab may have changed the payment since this tab was last shown.
		refreshNumbers();
	}

    /**
     * Edits the income text for the key pressed, then parses the text, saves it as the income and
     * refreshes. This happens on every key, so Clear and Back store their new values too.
     */
    public void onClick(View v) {

		Button b = (Button)v;
		String incomeText = mIncome.getText().toString();

		switch (v.getId()) {
    	case R.id.buttonBack:
			// Back drops the last character. From a single character it resets to "0" and sets
			// mNewNumber again, so "4" then Back shows "0" and the next digit replaces it.
			if (incomeText.length()>1) {
                mIncome.setText(incomeText.subSequence(0, incomeText.length()-1));
            } else {
                mIncome.setText("0");
                mNewNumber = true;
            }
    		break;
		case R.id.buttonClear:
            mIncome.setText("0");
            mNewNumber = true;
			break;
		case R.id.button0:
			// A leading zero is ignored
			if (mNewNumber) {
				break;
			}
    	// When a number is already being typed, button0 falls through to here and is appended like
    	// any other digit.
    	case R.id.button1:
    	case R.id.button2:
    	case R.id.button3:
    	case R.id.button4:
    	case R.id.button5:
    	case R.id.button6:
    	case R.id.button7:
    	case R.id.button8:
    	case R.id.button9:
    		if (mNewNumber) {
    			mIncome.setText(b.getText().toString());
    		} else if (incomeText.length()< 7) {
    			mIncome.setText(incomeText + b.getText().toString());
            }
            mNewNumber = false;
            break;
    	}

		// If parsing throws, income stays 0 and 0 is what gets saved.
		float income = 0;
		try {
			income = Float.parseFloat(mIncome.getText().toString());
		} catch (Exception e) {}
		Utils.saveIncome(income, getBaseContext());

    	refreshNumbers();
    }

	private void refreshNumbers() {

		Context context = getBaseContext();

		float homeValue = Utils.getHomeValue(context);
		float downrate = Utils.getDownRate(context);
		// The loan is the home value less the down payment. For example, 300000 at 0.19 down gives
		// 243000.
		double loanvalue = homeValue-downrate*homeValue;
		// The mortgage payment as the Mortgage tab shows it, PMI included under 20 percent down.
		double payment = Utils.calculatePayment(loanvalue, Utils.getRate(context), Utils.getTerms(context));
		if (downrate<0.20f) {
			// The yearly PMI rate on the loan is spread over 12 months. The test's loan of 243000
			// gives 101.25 a month, which a rate of 0.005 yields.
			payment += (Utils.getPMIRate(context)*loanvalue)/12;
		}

		float taxrate = Utils.getPropertyTaxRate(context);
		// The yearly tax on the home value, per month. For example, 500000 at 0.012 gives 500.
		double propertytax = homeValue*taxrate/12;
		float hoa = Utils.getHOAInsurance(context);
		double piti = payment + propertytax + hoa;
		// Yearly income over 12, so 120000 gives 10000.
		double monthlyIncome = Utils.getIncome(context)/12;

		mMonthlyIncome.setText(Utils.roundCents(monthlyIncome));
		mPropertyTaxRate.setText(Utils.roundTwoPercentage(taxrate));
		mPropertyTax.setText(Utils.roundCents(propertytax));
		mHOAInsurance.setText(Utils.roundDollars(hoa));
		mPITI.setText(Utils.roundCents(piti));
		// With zero income the ratio is left blank instead of dividing by zero. For example,
		// 3027.95 over 10000 shows 30.3%.
		mFrontEndRatio.setText(monthlyIncome > 0 ? Utils.roundPercentage(piti/monthlyIncome) : "");
	}
}
