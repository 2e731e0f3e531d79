/*
 * A compound view that shows one stored calculator value, evaluating expressions with the arity
 * Symbols evaluator and keeping the result in shared preferences. Construction inflates the
 * layout, fetches the clipboard and calls reset, which loads the saved text and passes it through
 * setMemory. setMemory evaluates and formats the value, then CheckMemoryScreenLine sets
 * visibility, copies any non-zero value to the clipboard and saves the displayed text. reset has
 * to run before any other setMemory call, because the save step uses the preferences that reset
 * opens.
 */
package com.melneren.MortgageCalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.javia.arity.Symbols;
import org.javia.arity.SyntaxException;

public class Memory extends LinearLayout {
	
	static String PREFS_NAME = "CalculatorPreference";
	static String CALCULATOR_MEMORY = "CalculatorMemory";

	private TextView mMemory1;
	private TextView mMemory2;
	
	private ClipboardManager mClipBoard;
	private SharedPreferences mSettings;

    public Memory(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.memory, this, true);		
		mMemory1=(TextView)findViewById(R.id.memory_text1);
		mMemory2=(TextView)findViewById(R.id.memory_text2);
		// The clipboard is fetched before reset, since a non-zero saved value is copied to it
		// during that first call.
		mClipBoard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		reset(context);
	}
    
    public void setMemory(String statement) {

		try {
			Symbols symbols = new Symbols();
			Double solution = symbols.eval(statement);

			// Whole results are shown without decimals: 7.0 becomes "7", while 2.5 stays "2.5".
			if (solution-Math.floor(solution) == 0) {
				mMemory2.setText(Integer.toString(solution.intValue()));
			} else {
				mMemory2.setText(Float.toString(solution.floatValue()));
			}
			
			CheckMemoryScreenLine(solution);

		} catch (SyntaxException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * This displayed text is also what gets copied to the clipboard and written to preferences.
     */
    public String getMemory() {
		return mMemory2.getText().toString();
	}

    public void clear() {
    	setMemory("0");
	}

	private void CheckMemoryScreenLine(Double solution) {
		// A zero value hides both lines but is still saved, so a cleared memory persists as "0".
		if (solution==0) {
			mMemory1.setVisibility(View.INVISIBLE);
			mMemory2.setVisibility(View.INVISIBLE);
		} else {
			mMemory1.setVisibility(View.VISIBLE);
			mMemory2.setVisibility(View.VISIBLE);		
	        
			mClipBoard.setText(getMemory());
		}		

		SharedPreferences.Editor editor = mSettings.edit();
		editor.putString(CALCULATOR_MEMORY, getMemory());
		editor.commit();		
	}

	public void reset(Context context) {
		mSettings = context.getSharedPreferences(PREFS_NAME, 0);
		// When the key is missing, the default is "0", so on first launch the memory lines start
		// hidden.
		String value = mSettings.getString(CALCULATOR_MEMORY,"0");							
		setMemory(value);		
	}
    
}
