/*
 * Shared helpers for the calculator: closed-form mortgage formulas, the current year and month,
 * typed getters and setters for one private preferences file, and text formatting built on
 * DecimalFormat. Rates are handled as annual fractions and terms as years; each formula converts
 * them to a monthly rate and a count of months itself. Each getter returns a default when its key
 * was never saved, and each save method writes one key with commit(). TableActivity passes the
 * result of calculatePayment into calculatePayoff and prints the results with roundDollars.
 */
package com.melneren.MortgageCalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.text.DecimalFormat;
import java.util.Calendar;

public class Utils {

	public static final boolean IS_AMAZON_APP = false;

    public static final Boolean DEBUG = false;
    public static final boolean IS_INAPP_PURCHASE_ENABLED = true;
	/**
	 * This is a different file from the "CalculatorPreference" file that Screen uses; every getter
	 * and save method below uses only this file, opened in mode 0 (private).
	 */
	static final String PREFS_NAME = "MortgageCalculatorPreference";
    /**
     * These keys are stored as they are, so renaming one leaves values saved earlier unreadable,
     * and the getter falls back to its default.
     */
    static final String MORTGAGE_APPLAUNCHCOUNT = "com.melneren.MortgageCalculator.MortgageAppLaunchCount";
    static final String MORTGAGE_AD_REMOVAL_PURCHASED = "com.melneren.MortgageCalculator.MortgageAdRemovalPurchased";
    static final String MORTGAGE_DB_INITIALIZED = "com.melneren.MortgageCalculator.MortgageDbInitialized";
    static final String MORTGAGE_HOMEPRICE = "com.melneren.MortgageCalculator.MortgageHomePrice";
    static final String MORTGAGE_RATE = "com.melneren.MortgageCalculator.MortgageRate";
    static final String MORTGAGE_TERMS = "com.melneren.MortgageCalculator.MortgageTerms";
    static final String MORTGAGE_YEARLYINCOME = "com.melneren.MortgageCalculator.MortgageYearlyIncome";
    static final String MORTGAGE_DOWNRATE = "com.melneren.MortgageCalculator.MortgageDownRate";
    static final String MORTGAGE_PROPERTYTAXRATE = "com.melneren.MortgageCalculator.MortgagePropertyTaxRate";
    static final String MORTGAGE_HOAINSURANCE = "com.melneren.MortgageCalculator.MortgageHOAInsurance";
    static final String MORTGAGE_PMIINSURANCE = "com.melneren.MortgageCalculator.MortgagePMIInsurance";
    static final String MORTGAGE_TAB = "com.melneren.MortgageCalculator.MortgageTab";
    
	/**
	 * Annuity payment: with monthly rate r = rate / 12 and n = terms × 12 months, payment = loan ×
	 * r / (1 − (1 + r)^−n). For example, 400000 at 0.06 over 30 years gives r = 0.005, n = 360 and
	 * a payment of about 2398.20. A rate of 0 makes the formula 0/0, which gives NaN.
	 */
	static Double calculatePayment(double loan, double rate, double terms)
	{
		double payment;
		
		terms = terms * 12.0; // monthly
		rate /= 12.0; // montly rate
		
		payment = rate / (1 - Math.pow(1 + rate, -terms)) * loan;
		return payment;
	}
	
	/**
	 * Returns the balance left after t of the n = terms × 12 monthly payments, as loan × (1 − ((1
	 * + r)^t − 1) / ((1 + r)^n − 1)). The result equals the loan at t = 0 and is 0 at t = n, so t
	 * should stay within 0..n.
	 */
	static Double calculatePayoff(double loan, double payment, double rate, int t, int terms)
	{
		double payoff;
		
		rate /= 12.0; // montly rate
		double n = terms * 12; 
		
		payoff = (1 - (Math.pow(1 + rate, t) - 1) / (Math.pow(1 + rate, n) - 1)) * loan;			
		return payoff;
	}
	
	static Double calculateBalance(double loan, double payment, double rate, double terms)
	{
		double balance;
		
		rate = 1.0 + rate / 12.0; // one plus the monthly rate
		double n = terms * 12.0; 
		
		balance = Math.pow(rate, n - 1.0) * (loan - (1 - Math.pow(rate, -(n - 1.0))) * payment / (rate - 1.0)) - payment;			
		return balance;
	}

	static Double calculateInterestPaid(double loan, double balance, double payment, int t, int terms)
	{
		double interestpaid = 0;
		
		return interestpaid;
	}
	
	static int getYearNow() {		 
		 return Calendar.getInstance().get(Calendar.YEAR);
    }
	/**
	 * Calendar.MONTH starts at 0 (January is 0, December is 11), so 12 − getMonthNow() runs from
	 * 12 in January down to 1 in December, counting the current month.
	 */
	static int getMonthNow() {
		 return Calendar.getInstance().get(Calendar.MONTH);
    }

	/**
	 * Each getter returns the stored value, or a default when the key is absent; here the default
	 * is 500000.
	 */
	static float getHomeValue(Context context) {
		SharedPreferences globalSettings = context.getSharedPreferences(PREFS_NAME, 0);
		return globalSettings.getFloat(MORTGAGE_HOMEPRICE, (float)500000.0);
	}

	static float getRate(Context context) {
		SharedPreferences globalSettings = context.getSharedPreferences(PREFS_NAME, 0);
		// The rate is stored as an annual fraction, so the 5.125% default is 0.05125, the form
		// that calculatePayment divides by 12.
		return globalSettings.getFloat(MORTGAGE_RATE, (float)(5.125f / 100.0));
	}
	
	static float getDownRate(Context context) {
		SharedPreferences globalSettings = context.getSharedPreferences(PREFS_NAME, 0);
		// The down payment is a fraction of the home value, 0.2 by default; TableActivity computes
		// PMI only below that value.
		return globalSettings.getFloat(MORTGAGE_DOWNRATE, (float)(20.0 / 100.0));
	}
	
	static int getTerms(Context context) {
		SharedPreferences globalSettings = context.getSharedPreferences(PREFS_NAME, 0);
		return globalSettings.getInt(MORTGAGE_TERMS, 30);
	}
	
	static float getIncome(Context context) {
		SharedPreferences globalSettings = context.getSharedPreferences(PREFS_NAME, 0);
		return globalSettings.getFloat(MORTGAGE_YEARLYINCOME, (float)(100000.0));
	}
	
	static float getPropertyTaxRate(Context context) {
		SharedPreferences globalSettings = context.getSharedPreferences(PREFS_NAME, 0);
		return globalSettings.getFloat(MORTGAGE_PROPERTYTAXRATE, (float)(0.012));
	}
	
	static float getHOAInsurance(Context context) {
		SharedPreferences globalSettings = context.getSharedPreferences(PREFS_NAME, 0);
		return globalSettings.getFloat(MORTGAGE_HOAINSURANCE, (float)(350.0));
	}
	
	static float getPMIRate(Context context) {
		SharedPreferences globalSettings = context.getSharedPreferences(PREFS_NAME, 0);
		// The annual PMI rate as a fraction of the loan, 0.5% by default.
		return globalSettings.getFloat(MORTGAGE_PMIINSURANCE, 0.005f);
	}
	
	static int getAppLaunchCount(Context context) {
		SharedPreferences globalSettings = context.getSharedPreferences(PREFS_NAME, 0);
		return globalSettings.getInt(MORTGAGE_APPLAUNCHCOUNT, 0);
	}
	
	/**
	 * Each save method writes a single key with commit(), which writes to disk on the calling
	 * thread before it returns.
	 */
	static void saveHomeValue(float principal, Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0); 
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putFloat(MORTGAGE_HOMEPRICE, principal);
		editor.commit();
	}
	
	static void saveRate(float rate, Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0); 
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putFloat(MORTGAGE_RATE, rate);
		editor.commit();
	}
	
	static void saveTerms(int terms, Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0); 
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(MORTGAGE_TERMS, terms);
		editor.commit();
	}
	static void saveIncome(float income, Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0); 
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putFloat(MORTGAGE_YEARLYINCOME, income);
		editor.commit();
	}
	
	static void saveDownRate(float downrate, Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0); 
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putFloat(MORTGAGE_DOWNRATE, downrate);
		editor.commit();
	}
	
	static void savePropertyTaxRate(float taxrate, Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0); 
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putFloat(MORTGAGE_PROPERTYTAXRATE, taxrate);
		editor.commit();
	}
	
	static void saveHOAInsurance(float hoa, Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0); 
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putFloat(MORTGAGE_HOAINSURANCE, hoa);
		editor.commit();
	}
	
	static void savePMIRate(float pmi, Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0); 
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putFloat(MORTGAGE_PMIINSURANCE, pmi);
		editor.commit();
	}
	
	static void saveAppLaunchCount(int appLaunchCount, Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(MORTGAGE_APPLAUNCHCOUNT,  appLaunchCount);
		editor.commit();
	}

    public static boolean loadAdRemovealPurchased(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0);
        return sharedPreferences.getBoolean(MORTGAGE_AD_REMOVAL_PURCHASED, false);
    }

    public static void saveAdRemovealPurchased(Context context, boolean adRemovealPurchased) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(MORTGAGE_AD_REMOVAL_PURCHASED, adRemovealPurchased);
        editor.commit();
    }

    public static boolean loadDbInitialized(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0);
        return sharedPreferences.getBoolean(MORTGAGE_DB_INITIALIZED, false);
    }

    /**
     * This method takes no value and can only set the flag to true.
     */
    public static void saveDbInitialized(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(MORTGAGE_DB_INITIALIZED, true);
        editor.commit();
    }

    public static int loadMortgageTab(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0);
        return sharedPreferences.getInt(MORTGAGE_TAB, 0);
    }

    public static void saveMortgageTab(Context context, int tab) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(MORTGAGE_TAB,  tab);
        editor.commit();
    }

    /**
     * Each formatter builds a new DecimalFormat in the default locale, which rounds half-even.
     * With "#" before the point, values under 1 lose the leading zero, so roundTwoDecimals(0.5)
     * gives ".50".
     */
    static String roundThreeDecimals(double d) {
    	DecimalFormat df = new DecimalFormat("#,###.000");
    	return df.format(d);
    }
    static String roundTwoDecimals(double d) {
    	DecimalFormat df = new DecimalFormat("#,###.00");
    	return df.format(d);
    }
    static String roundDecimals(double d) {
    	// No grouping and no fraction digits, so 1234.6 gives "1235".
    	DecimalFormat df = new DecimalFormat("####");
    	return df.format(d);
    }
    static String roundDollars(double d) {
    	// Whole dollars with grouping, so 1234567.6 gives "$1,234,568".
    	DecimalFormat df = new DecimalFormat("$#,###");
    	return df.format(d);
    }    
    static String roundCents(double d) {
    	// The "#" fraction digits drop trailing zeros, so 12.5 gives "$12.5" and 12.0 gives "$12".
    	DecimalFormat df = new DecimalFormat("$#,###.##");
    	return df.format(d);
    }    
    static String roundPercentage(double d) {
    	// The "%" suffix multiplies by 100 before formatting, so 0.2 gives "20.0%" and 0.005 gives
    	// ".5%"; with three digits, 0.012 gives "1.200%".
    	DecimalFormat df = new DecimalFormat("#.0%");
    	return df.format(d);
    }
    static String roundTwoPercentage(double d) {
    	DecimalFormat df = new DecimalFormat("#.00%");
    	return df.format(d);
    }
    
    static String roundThreePercentage(double d) {
    	DecimalFormat df = new DecimalFormat("#.000%");
    	return df.format(d);
    }
    
    static void setFlashingAnimation(View v, Context c) {
    	// Loads the R.anim.flashing animation resource and starts it on the view at once.
    	v.startAnimation(AnimationUtils.loadAnimation(c, R.anim.flashing));
    }
    
    static String roundShort(float f) {
    	   // manual rounding to display millions ("m") or thousands ("k")
    	   DecimalFormat df = new DecimalFormat("#,###.0");
     	   // The tests use strict greater-than, so exactly 1000000 shows as "1,000.0k" and exactly
     	   // 1000 as "1,000.0", while 2500000 gives "2.5m" and 1500 gives "1.5k".
     	   if ( f / 1e6f > 1 )
    		   return df.format(f / 1e6f)+"m";
    	   if ( f / 1e3f > 1 )    		   
    		   return df.format(f / 1e3f)+"k";
    	   return df.format(f);
    }
}
