package com.melneren.MortgageCalculator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws one slice per value, each sized by its share of the total and filled with its colour, in
 * the largest circle that fits the host view, centred.
 */
public class PieChartDrawable extends Drawable {

	Context context;
	View view;

	float[] data_values;
	int[] color_values;
	Paint paint;

	/**
	 * The arrays are kept as given, so colour p fills value p and later changes show on the next
	 * draw.
	 */
	public PieChartDrawable(Context c, View v, float[] data_values, int[] color_values) {
		context = c;
		view = v;

		this.data_values = data_values;
		this.color_values = color_values;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	public void draw(Canvas canvas) {
		int view_w = view.getWidth();
		int view_h = view.getHeight();
		// The circle takes the shorter side, centred: a 300×200 view gets a 200 circle at left 50,
		// top 0.
		int size = Math.min(view_w, view_h);
		float left_edge = (view_w - size) / 2f;
		float top_edge = (view_h - size) / 2f;
		RectF circle = new RectF(left_edge, top_edge, left_edge + size, top_edge + size);

		float total = 0;
		for (float value : data_values) {
			total += value;
		}

		// Slices follow each other clockwise from the top.
		float start = -90;
		for (int p = 0; p < data_values.length; p++) {
			// Values 1 and 3 sweep 90 and 270 degrees.
			float sweep = 360 * data_values[p] / total;
			paint.setColor(color_values[p]);
			canvas.drawArc(circle, start, sweep, true, paint);
			start += sweep;
		}
	}

	@Override
	public int getOpacity() {
		// Nothing is drawn outside the circle.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}
}
