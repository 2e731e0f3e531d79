/*
 * Button with white text that fills its whole canvas with a frame color before normal drawing,
 * choosing a darker color when the label is a single digit.
 */
package com.melneren.MortgageCalculator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

public class CButton extends Button {
	private int mFrameColor;
	
	public CButton(Context context) {
		super(context);
		init(context);
	}

	public CButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context c) {
		setTextColor(Color.WHITE);
		CharSequence text = this.getText();
		// The label is read only during construction, so changing the text later does not change
		// the frame color.
		char c0 = text.length() > 0 ? text.charAt(0) : ' ';
		// Single digit buttons get a darker frame than the others
		if ((text.length() == 1) && (c0 >= '0' && c0 <= '9')) {
			mFrameColor = 0x80000000;
		} else {
			mFrameColor = 0x40000000;
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The fill is drawn first so the button's own text and background are painted on top of
		// it.
		canvas.drawColor(mFrameColor);
		super.onDraw(canvas);
	}

}
