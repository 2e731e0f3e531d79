/*
 * Stand-in for the ad service's AdView (ads are not rebuilt): no ad is fetched; once an ad is
 * loaded it shows a plain placeholder, and destroy clears it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(0xffdddd88);
		setTextColor(0xff000000);
		setText("Ad");
	}

	public void destroy() {
		setBackgroundColor(0);
		setText("");
	}
}
