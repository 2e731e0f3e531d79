/*
 * A TextView that saves every string passed to setText(String) in the private preferences file
 * "CalculatorPreference" and, when constructed or reset, shows the last saved text again, or "0"
 * if nothing was stored yet.
 */
package com.melneren.MortgageCalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.TextView;

public class Screen extends TextView {
	
	static String PREFS_NAME = "CalculatorPreference";
	static String CALCULATOR_SCREEN = "CalculatorScreen";
	private SharedPreferences mSettings;

    public Screen(Context context) {
        super(context);
        init(context);
    }

    public Screen(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Screen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
    	reset(context);
    }
    
    /**
     * This overloads TextView.setText rather than overriding it, so only calls made with a String
     * argument are saved; commit() writes before the text is shown.
     */
    public void setText(String text){
    	SharedPreferences.Editor editor = mSettings.edit();
        editor.putString(CALCULATOR_SCREEN, text);
        editor.commit();

    	super.setText(text);
    }
    
    public void reset(Context context) {
    	mSettings = context.getSharedPreferences(PREFS_NAME, 0);
    	String value = mSettings.getString(CALCULATOR_SCREEN, "0");
        // Calling super.setText here means that restoring the text does not write it back to the
        // file.
        super.setText(value);
    }
}
