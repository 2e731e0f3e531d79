/*
 * Draws an area chart sized to a given view: a white square outline, one filled shape per data
 * series, and five text labels around the square. The constructor stores the series and their
 * colours and scales the padding from the text size. setLabels must be called before the first
 * draw, because draw measures and prints those strings. draw works out the square plot area from
 * the view's current size and passes it to createPath once per series, and every series is scaled
 * against the same range.
 */
package com.melneren.MortgageCalculator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;

public class GraphChartDrawable extends Drawable {


	Context context;
	View view;
	
	static final String TAG = "ChartDroid";
	int padding_top = 30;
	int padding_bottom = 30;
	int padding_left = 50;
	int padding_right = 20;
	
	int mTextSize;
	float[] mPrincipal;
	float[] mInterest;
	float[] mBalance;
	
	float mRange;
	
	ArrayList<float[]> data_values;
	int[] color_values;
	Paint paint;

	Paint mTextPaint = new Paint();
	String mTitle;
	String mXMin;
	String mXMax;
	String mYMin;
	String mYMax;
	

	public void setLabels(String title, String xmin, String xmax, String ymin, String ymax) {
		mTitle=title;
		mXMin=xmin;
		mXMax=xmax;
		mYMin=ymin;
		mYMax=ymax;
	}

	public GraphChartDrawable(Context c, View v, ArrayList<float[]> data_values, int[] color_values, int max_term, float range, int textSize) {
		context = c;
		view = v;
		
		this.data_values = data_values;
		this.color_values = color_values;
		paint = new Paint();
		mRange = range;
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(textSize);
		
		// The default paddings above are overwritten here. With textSize 10 the padding becomes 20
		// top, 20 bottom, 40 left and 20 right; the wider left side leaves room for the
		// right-aligned y labels.
		padding_top = textSize*2;
		padding_bottom = textSize*2;
		padding_left = textSize*4;
		padding_right = textSize*2;
	}

	@Override
	public void draw(Canvas canvas) {
		int view_w = view.getWidth();
		int view_h = view.getHeight();
		
		int padded_horizontal_room = view_w - (padding_left + padding_right);
		int padded_vertical_room = view_h - (padding_top + padding_bottom);
		// The plot is the largest square that fits, centred in the padded room. For example, a
		// 400x300 view with padding 20/20/40/20 gives rooms of 340 and 260, so size is 260,
		// left_edge is 80, right_edge is 340, top_edge is 20 and bottom_edge is 280.
		int size = Math.min(padded_horizontal_room, padded_vertical_room);
		
		// Because this is fixed at false, every edge below uses size, so the plot is always
		// square.
		boolean stretch_height = false;
		int left_edge = padding_left + ((padded_horizontal_room - size)/2);
		int right_edge = left_edge + (stretch_height ? padded_horizontal_room:size);
		int top_edge = padding_top + ((padded_vertical_room - size)/2);
		int bottom_edge = top_edge + (stretch_height ? padded_vertical_room:size);
		
		
		RectF outline = new RectF(left_edge,top_edge,right_edge,bottom_edge);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(outline, paint);
		
		paint.setStyle(Paint.Style.FILL);
		// Series are filled in list order, so a later series paints over an earlier one.
		// color_values needs at least as many entries as data_values.
		for (int p = 0; p < data_values.size(); p++) {
			Path path = createPath(data_values.get(p), outline, mRange);
			paint.setColor(color_values[p]);
			canvas.drawPath(path, paint);
		}
		
		Rect bounds = new Rect();
		// The height of the y-max label serves as the line height. It drops the x labels below the
		// box and lowers the y-max label inside the top edge.
		mTextPaint.getTextBounds(mYMax, 0, mYMax.length(), bounds);
		int textHeight = bounds.height();
				
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(mTitle, (left_edge+right_edge)/2, top_edge-2, mTextPaint);
		
		mTextPaint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(mXMin, left_edge, bottom_edge + textHeight + 2, mTextPaint);
		
		mTextPaint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(mXMax, right_edge, bottom_edge + textHeight + 2, mTextPaint);
		
		// The alignment is still RIGHT from the call above, so both y labels end 2 px left of the
		// box. The y-min baseline sits on the bottom edge.
		canvas.drawText(mYMin, left_edge - 2, bottom_edge, mTextPaint);
		canvas.drawText(mYMax, left_edge - 2, top_edge + textHeight, mTextPaint);
	}
	
	/**
	 * Builds a closed outline for one series. It starts at the bottom-left corner, goes up to each
	 * value in turn and ends back on the bottom edge under the last point. Filling the path closes
	 * it along the bottom edge.
	 */
	private Path createPath(float[] array, RectF bounds, float max) {		
		Path result = new Path();		
		result.setLastPoint(bounds.left, bounds.bottom);
	
		// The points are spread evenly from the left edge to the right edge. For example, a width
		// of 260 with 5 values gives a step of 65, placing points at +0, +65, +130, +195 and +260.
		float xStep = bounds.width()/(array.length-1);
		for (int i=0; i < array.length; i++) {
			// A value equal to max lands on the top edge and 0 lands on the bottom edge. With a
			// height of 260 and max 100, a value of 25 sits 195 px below the top.
			result.lineTo(bounds.left + xStep * i, bounds.top + bounds.height() * (1f - array[i]/max));
		}

		result.lineTo(bounds.left + xStep * (array.length-1), bounds.bottom);
		return result;
	}
	
	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	/**
	 * Only the chart paint takes the alpha and the colour filter; the label paint is left as it
	 * is.
	 */
	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);

	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);

	}

}
