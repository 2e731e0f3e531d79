/*
 * A mortgage calculator screen. A digit keypad edits the home price, and plus/minus buttons step
 * the down-payment rate, the term in years, the interest rate and the PMI rate, each stored
 * through Utils. Every change ends in refreshNumbers, which parses the price, recomputes the down
 * payment, loan amount, PMI and monthly payment, and saves the price. Until removing ads is
 * bought, the back key doubles as a purchase button. The Billing callback and onResume keep its
 * label in step with that purchase state.
 */
package com.melneren.MortgageCalculator;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MortgageActivity extends GoogleAPIActivity implements View.OnClickListener {

	private Billing mBilling;
	/**
	 * When true, the next digit replaces the display instead of being appended. It is set at
	 * start-up, after clear, and after deleting the last remaining character.
	 */
	private boolean mNewNumber;
	private TextView mHomeValue;
	private TextView mLoanValue;
	private TextView mDownValue;
	private TextView mDownRate;
	private TextView mPaymentValue;
	private TextView mTermsValue;
	private TextView mRateValue;
	
	private TextView mPMIRate;
	private TextView mPMIValue;
	private LinearLayout mPMILayout;
	
	private ImageButton mDownRateMinus;
	private ImageButton mDownRatePlus;
	private ImageButton mTermYearMinus;
	private ImageButton mTermYearPlus;
	private ImageButton mRateMinus;
	private ImageButton mRatePlus;
	
	private ImageButton mPMIMinus;
	private ImageButton mPMIPlus;
	
	@Override
	protected String getCurrentActivityName() {
		return MortgageActivity.class.getSimpleName();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mortgage);
        
        final Context context = getBaseContext();
        
        mHomeValue = (TextView)findViewById(R.id.homevalue);
        mLoanValue = (TextView)findViewById(R.id.loanvalue);
        mDownValue = (TextView)findViewById(R.id.downvalue);
        mDownRate = (TextView)findViewById(R.id.downrate);
        mPaymentValue = (TextView)findViewById(R.id.paymentvalue);
        mTermsValue = (TextView)findViewById(R.id.termsvalue);
        mRateValue = (TextView)findViewById(R.id.ratevalue);
        
        mPMIRate = (TextView)findViewById(R.id.pmi_rate);
        mPMIValue = (TextView)findViewById(R.id.pmi_value);
        
        mPMILayout = (LinearLayout)findViewById(R.id.pmi_layout);
        
        // loadButtons must run before the listeners below, because it is where the image buttons
        // are looked up.
        loadButtons();
        loadValue();

        
        mPMIMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each stepper reads the stored value, adds its step, clamps the result to 0..1,
				// saves it and refreshes the screen. For PMI the step of 0.001 is a tenth of a
				// percentage point.
				float pmirate = Utils.getPMIRate(context)-0.001f;
				if (pmirate<0)
					pmirate=0;
				else if (pmirate>1)
					pmirate=1;
				Utils.savePMIRate(pmirate,context);
				refreshNumbers();
			}
        });
        
        mPMIPlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				float pmirate = Utils.getPMIRate(context)+0.001f;
				if (pmirate<0)
					pmirate=0;
				else if (pmirate>1)
					pmirate=1;
				Utils.savePMIRate(pmirate,context);
				refreshNumbers();
			}
        });
        
        mHomeValue.setText(Utils.roundDecimals(Utils.getHomeValue(context)));
        Utils.setFlashingAnimation(mHomeValue, context);
        
        mDownRateMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A step of 0.01 is one percentage point. Going from 0.20 down to 0.19 makes the
				// PMI row appear in refreshNumbers.
				float downrate = Utils.getDownRate(context)-0.01f;
				if (downrate<0)
					downrate=0;
				else if (downrate>1)
					downrate=1;
				Utils.saveDownRate(downrate,context);
				refreshNumbers();
			}
        });
        
        mDownRatePlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				float downrate = Utils.getDownRate(context)+0.01f;
				if (downrate<0)
					downrate=0;
				else if (downrate>1)
					downrate=1;
				Utils.saveDownRate(downrate,context);
				refreshNumbers();
			}
        });
        
        mTermYearMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The term is counted in whole years and clamped to the range 0 to 100.
				int terms = Utils.getTerms(context)-1;
				if (terms<0)
					terms=0;
				else if (terms>100)
					terms=100;
				Utils.saveTerms(terms,context);
				refreshNumbers();
			}
        });

        mTermYearPlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int terms = Utils.getTerms(context)+1;
				if (terms<0)
					terms=0;
				else if (terms>100)
					terms=100;
				Utils.saveTerms(terms,context);
				refreshNumbers();
			}
        });

        mRateMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A step of 0.00125 is an eighth of a percentage point, so 0.065 becomes 0.06625.
				float rate = Utils.getRate(context)-0.00125f;
				if (rate<0)
					rate=0;
				else if (rate>1)
					rate=1;
				Utils.saveRate(rate,context);
				refreshNumbers();
			}
        });
        
        mRatePlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				float rate = Utils.getRate(context)+0.00125f;
				if (rate<0)
					rate=0;
				else if (rate>1)
					rate=1;
				Utils.saveRate(rate,context);
				refreshNumbers();
			}
        });

        // This first refresh fills every derived field from the saved price and the saved
        // settings.
        refreshNumbers();
        
        mNewNumber = true;

		mBilling = Billing.getInstance();

		mBilling.addBillingCallback(mCallback);

    }
    
    /**
     * Once the billing service connects the purchase state can be read, so the back key's label is
     * refreshed.
     */
    private Billing.BillingCallback mCallback  = new Billing.BillingCallback() {
		
		@Override
		public void onServiceConnected() {
			updateNoAdsText();
		}
	};
    
    private void loadButtons() {
        ((Button) findViewById(R.id.button0)).setOnClickListener(this);
        ((Button) findViewById(R.id.button1)).setOnClickListener(this);
        ((Button) findViewById(R.id.button2)).setOnClickListener(this);
        ((Button) findViewById(R.id.button3)).setOnClickListener(this);
        ((Button) findViewById(R.id.button4)).setOnClickListener(this);
        ((Button) findViewById(R.id.button5)).setOnClickListener(this);
        ((Button) findViewById(R.id.button6)).setOnClickListener(this);
        ((Button) findViewById(R.id.button7)).setOnClickListener(this);
        ((Button) findViewById(R.id.button8)).setOnClickListener(this);
        ((Button) findViewById(R.id.button9)).setOnClickListener(this);
        ((Button) findViewById(R.id.buttonClear)).setOnClickListener(this);
        ((Button) findViewById(R.id.buttonBack)).setOnClickListener(this);

 		
		((Button) findViewById(R.id.buttonBack)).setLongClickable(true);
		((Button) findViewById(R.id.buttonBack)).setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Until ads are removed the key is "No Ads": a long press neither clears nor buys
					if (!Billing.getInstance().isRemoveAdsPurchased(MortgageActivity.this))
						return true;
					mHomeValue.setText("0");
					mNewNumber = true;
					return false;
				}
		});
		
		
        // These are looked up here so that onCreate can attach the stepper listeners right after
        // this call.
        mDownRateMinus = (ImageButton)findViewById(R.id.down_rate_minus);
        mDownRatePlus = (ImageButton)findViewById(R.id.down_rate_plus);
        mTermYearMinus = (ImageButton)findViewById(R.id.term_year_minus);
        mTermYearPlus = (ImageButton)findViewById(R.id.term_year_plus);
        mRateMinus = (ImageButton)findViewById(R.id.rate_minus);
        mRatePlus = (ImageButton)findViewById(R.id.rate_plus);
        
        mPMIMinus = (ImageButton)findViewById(R.id.pmi_minus);
        mPMIPlus = (ImageButton)findViewById(R.id.pmi_plus);
		
    }
    
	@Override
	public void onResume() {
		super.onResume();
		// Checked again on every resume, because a purchase may have finished while the screen was
		// in the background.
		updateNoAdsText();
	}
	

	public void updateNoAdsText() {
		Billing billing = Billing.getInstance();
		
		if (!billing.isRemoveAdsPurchased(this)) {
			((Button) findViewById(R.id.buttonBack)).setText("No Ads");    	
		} else { 
			((Button) findViewById(R.id.buttonBack)).setText("del");
		}
		
	}

    public void onClick(View v) {
    	
		Button b = (Button)v;
		// The text is read before the switch, so deleting and appending both work from what was
		// displayed when the key was tapped.
		String homeValueText = mHomeValue.getText().toString();
		
		switch (v.getId()) {
    	case R.id.buttonBack:
			Billing billing = Billing.getInstance();
			if (!billing.isRemoveAdsPurchased(this)) {
				billing.purchaseRemoveAds(this);
			} else if (homeValueText.length()>1) {
                mHomeValue.setText(homeValueText.subSequence(0, homeValueText.length()-1));
            } else {
                mHomeValue.setText("0");
                mNewNumber = true;
            }
    		break;
		case R.id.buttonClear:			
            mHomeValue.setText("0");
            mNewNumber = true;
			break;
		case R.id.button0:
			// A leading zero is ignored
			if (mNewNumber) {
				break;
			}
    	// With no break, a zero typed after other digits falls through to here and is appended
    	// like any other digit.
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
    			mHomeValue.setText(b.getText().toString());
    		} else if (homeValueText.length()< 7) {
    			mHomeValue.setText(homeValueText + b.getText().toString());
            }
            mNewNumber = false;	    	
            break;
    	}

    	// This refresh runs after every key, including one that only started the purchase flow.
    	refreshNumbers();
    }

	private void refreshNumbers() {
		
		Context context = getBaseContext();
		
		float homeValue = 0;
		try {
			// Text that fails to parse leaves homeValue at 0, and that 0 is then saved as the home
			// value.
			homeValue = Float.parseFloat(mHomeValue.getText().toString());
		} catch (Exception e) {}
		
		refreshNumbers(homeValue);
		
		// Remember the last amount we were working with
		Utils.saveHomeValue(homeValue,context);
	}
	
	private void refreshNumbers(float homeValue) {

		Context context = getBaseContext();

		float rate = Utils.getRate(context);
		float downrate = Utils.getDownRate(context);
		// Example: a price of 200000 with a down rate of 0.10 gives a down payment of 20000 and a
		// loan of 180000.
		double downvalue = downrate*homeValue;			
		double loanvalue = homeValue-downvalue;
        int terms = Utils.getTerms(context);
		
		mLoanValue.setText(Utils.roundDollars(loanvalue));					
		mDownValue.setText(Utils.roundDollars(downvalue));
		loadValue();
		
		float pmirate = Utils.getPMIRate(context);
		// The annual PMI rate is spread over 12 months: 180000 at 0.005 gives 75 per month.
		double pmivalue = (pmirate*loanvalue)/12;
		double payment = Utils.calculatePayment(loanvalue, rate, terms);

		// PMI applies only when less than 20% is paid down. In that case the row is shown and the
		// PMI amount is added to the monthly payment.
		if (downrate<0.20f) {
			mPMILayout.setVisibility(View.VISIBLE);
			payment += pmivalue;
		} else {
			mPMILayout.setVisibility(View.GONE);
		}
		// The PMI amount is written even when its row is hidden, so it is already current when the
		// row reappears.
		mPMIValue.setText(Utils.roundCents(pmivalue));
		mPaymentValue.setText(Utils.roundCents(payment));
				
	}



	/**
	 * Reformats the four rate and term labels from the stored values. refreshNumbers calls it, so
	 * each stepper press shows its new value.
	 */
	private void loadValue() {
		Context context = getBaseContext();

		mDownRate.setText(Utils.roundPercentage(Utils.getDownRate(context)));
		mTermsValue.setText(Integer.toString(Utils.getTerms(context)));
		mRateValue.setText(Utils.roundThreePercentage(Utils.getRate(context)));
		mPMIRate.setText(Utils.roundTwoPercentage(Utils.getPMIRate(context)));
	}
 
}
