/*
 * Shows a mortgage breakdown: onCreate only finds the views, and onResume reads the saved inputs
 * through Utils and computes everything again each time the screen returns. It derives the loan
 * and monthly payment, works out how long private mortgage insurance lasts when the down payment
 * is under 20%, and totals interest and principal over the term. Those totals feed a pie chart,
 * and yearly cumulative figures computed in one loop feed three bar charts, two of which share a
 * y-axis maximum. Legend swatches are colored to match the pie slices.
 */
package com.melneren.MortgageCalculator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ChartActivity extends GoogleAPIActivity
{
    private float mHomeValue;
    private float mRate;
    private float mDownRate;
    private int mTerms;
    private float mPMIRate;
    private float mLoan;
    private float mPayment;
    private TextView mTotalInt;
    private TextView mTotalPri;
    private TextView mTotalPMI;
    private LinearLayout mTotalPMILayout;
    private TextView mPMIPayoff;
    private TextView mPMIMonths;
	private LinearLayout mPMIPayoffLayout;
	private ImageView mPieChart;
	private ImageView mPaymentChart;
	private ImageView mBalanceChart;
	private ImageView mTotalChart;
	private int mTotalInterest;
	private int mTotalPrincipal;

	public ChartActivity()
    {
    	
    }
    
    /**
     * Sets up the views for the pie chart and bar graphs
     * 
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Call the parent implementation of onCreate
    	super.onCreate(savedInstanceState);
        
        setContentView(R.layout.chart);
        mPieChart = (ImageView) this.findViewById(R.id.pie_chart);
        mPaymentChart = (ImageView) this.findViewById(R.id.payment_chart);
        mBalanceChart = (ImageView) this.findViewById(R.id.balance_chart);
        mTotalChart = (ImageView) this.findViewById(R.id.total_chart);
        mTotalInt = (TextView) this.findViewById(R.id.total_interest);
        mTotalPri = (TextView) this.findViewById(R.id.total_principal);
        mTotalPMI = (TextView) this.findViewById(R.id.total_pmi);
        mTotalPMILayout  = (LinearLayout) this.findViewById(R.id.total_pmi_layout);
        mPMIMonths = (TextView) this.findViewById(R.id.total_pmi_months_string);
        mPMIPayoff = (TextView) this.findViewById(R.id.total_pmi_payoff_string);
        mPMIPayoffLayout = (LinearLayout) this.findViewById(R.id.total_pmi_payoff_layout);
    }
    
    @Override
    protected String getCurrentActivityName() {
    	return ChartActivity.class.getSimpleName();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        
        Context c = this.getBaseContext();
        mHomeValue = Utils.getHomeValue(c);
        mDownRate = Utils.getDownRate(c);
        mRate = Utils.getRate(c);
        mTerms = Utils.getTerms(c);
        // Loan is the home value less the down payment; for example, 200000 with a 0.1 down rate
        // gives 180000.
        mLoan = mHomeValue * (1.0f - mDownRate);
        mPayment = Utils.calculatePayment(mLoan, mRate, mTerms).floatValue();
        mPMIRate = Utils.getPMIRate(c);
        
        // Compute PMI totals
        float totalPMI = 0.0f;
        // Insurance applies only below a 20% down payment, and the same test later decides whether
        // the pie gets a third slice.
        if (mDownRate < 0.20f) {
        	// Determine when PMI gets paid off
        	int months = 0;
            double balance = mHomeValue;
            // Counts months until the remaining balance falls to 80% of the home value, then steps
            // back one, so months is the count of payments made while the balance was still above
            // 80%; if month 50 is the first at or below that level, months ends as 49.
            while (balance > (mHomeValue * 0.8)) {
            	balance = Utils.calculatePayoff(mLoan, mPayment, mRate, ++months, mTerms);
            }
            months--;
            // Annual rate times loan gives the yearly premium, divided by 12 for each month; a
            // rate of 0.005 on 180000 is 75 a month, and 49 months total 3675.
            totalPMI = months * mPMIRate * mLoan / 12;
            mTotalPMI.setText(Utils.roundCents(totalPMI));
            String text = months + " PMI Payments of " + Utils.roundCents(mPMIRate * mLoan / 12);
            mPMIMonths.setText(text);
            // Now display the PMI payoff date
            Calendar calendar = Calendar.getInstance();
            // The payoff date is counted forward from the current month.
            calendar.add(Calendar.MONTH, months);
			SimpleDateFormat curFormater = new SimpleDateFormat("MMMM yyyy");
            String payOffDate = curFormater.format(calendar.getTime());
            mPMIPayoff.setText("PMI Payoff date: " + payOffDate);
            
            // Show the PMI rows
            mTotalPMILayout.setVisibility(View.VISIBLE);
            mPMIPayoffLayout.setVisibility(View.VISIBLE);
        } else {
            mTotalPMILayout.setVisibility(View.GONE);
            mPMIPayoffLayout.setVisibility(View.GONE);
        }
	
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Sixteen scaled units converted to pixels sets the legend swatch size, and half of it is
		// used as the bar stroke width.
		int pad = (int) (16.0f * metrics.scaledDensity);
		
    	// Swatch colors must match the chart colors used below: red for interest, blue for
    	// principal, gray for insurance.
    	PaintDrawable p = new PaintDrawable(Color.RED);
    	p.setIntrinsicHeight(pad);
    	p.setIntrinsicWidth(pad);
    	p.setCornerRadius(6.0f);
        ImageView image = (ImageView) this.findViewById(R.id.interest_image);
    	image.setBackgroundDrawable(p);
    	p = new PaintDrawable(Color.BLUE);
    	p.setIntrinsicHeight(pad);
    	p.setIntrinsicWidth(pad);
    	p.setCornerRadius(6.0f);
        image = (ImageView) this.findViewById(R.id.principal_image);
    	image.setBackgroundDrawable(p);
    	p = new PaintDrawable(Color.GRAY);
    	p.setIntrinsicHeight(pad);
    	p.setIntrinsicWidth(pad);
    	p.setCornerRadius(6.0f);
        image = (ImageView) this.findViewById(R.id.pmi_image);
    	image.setBackgroundDrawable(p);
    	
    	// Compute values for pie
        int tmonths = 12 - Utils.getMonthNow() + (mTerms * 12);
        if (tmonths > mTerms * 12) tmonths = mTerms * 12;
        double ttotalPayment = mPayment * tmonths;
        double tbalance = Utils.calculatePayoff(mLoan, mPayment, mRate, tmonths, mTerms);
        double ttotalPrincipal = mLoan - tbalance;
        // Interest is whatever part of the payments did not reduce the balance.
        double ttotalInterestPaid = ttotalPayment - ttotalPrincipal;
        // Set text for totals
        String text = Utils.roundCents(ttotalInterestPaid);
	    mTotalInt.setText(text);
        text = Utils.roundCents(ttotalPrincipal);
	    mTotalPri.setText(text);
        // Save totals for the pie chart
        mTotalPrincipal = (int) ttotalPrincipal;
        mTotalInterest = (int) ttotalInterestPaid;
        
	    int[] color;
	    float[] data;
        if (mDownRate < 0.20f) {
        	// Slice order must line up with the color array on the next line.
        	data = new float[] { mTotalPrincipal, mTotalInterest, totalPMI };
        	color = new int[] { Color.BLUE, Color.RED, Color.GRAY };
        } else {
        	data = new float[] { mTotalPrincipal, mTotalInterest };
        	color = new int[] { Color.BLUE, Color.RED };
        }
        Drawable drawable = new PieChartDrawable(this.getBaseContext(), mPieChart, data, color);
        mPieChart.setBackgroundDrawable(drawable);
        mPieChart.invalidate();

        int stroke_width = pad / 2;

        // Holds one more entry than the term in years: index 0 is the starting loan and index i +
        // 1 is the balance at the end of period i.
        float[] balanceArray = new float[mTerms + 1];
        // Compute yearly balances
        float[] interestArray = new float[mTerms];
        float[] principalArray = new float[mTerms];
        
        /* Compute yearly data and overall maximum */
        float max = 0.0f;
        balanceArray[0] = mLoan;
        for (int i = 0; i < mTerms; ++i) {
            // Months up to the end of calendar year i, counting the rest of this year first and
            // capped at the term; with getMonthNow at 3, year 0 covers 9 months and year 1 covers
            // 21.
            int months = 12 - Utils.getMonthNow() + (i * 12);
            if (months > mTerms * 12) months = mTerms * 12;
            double totalPayment = mPayment * months;
            tbalance = Utils.calculatePayoff(mLoan, mPayment, mRate, months, mTerms);
            double totalPrincipal = mLoan - tbalance;
            double totalInterestPaid = totalPayment - totalPrincipal;
            balanceArray[i + 1] = (float) tbalance;
            interestArray[i] = (float) totalInterestPaid;
            principalArray[i] = (float) totalPrincipal;
            // One maximum across all three series lets the balance and total charts share a y-axis
            // scale; index 0 of the balances is the full loan amount.
            max = Math.max(max, balanceArray[i]);
            max = Math.max(max, interestArray[i]);
            max = Math.max(max, principalArray[i]);
        }

        /* Display barchart of yearly balances, fill axis and labels*/
        ArrayList<float[]> dataArray = new ArrayList<float[]>();
        dataArray.add(balanceArray);
        
	    color = new int[1];
        color[0] = Color.GREEN;
        drawable = new GraphChartDrawable(this.getBaseContext(), mBalanceChart, dataArray, color, mTerms, max, stroke_width	);
        String title = "Yearly Balance";
        // The x-axis runs from the current year to that year plus the term.
        String xMin = Integer.toString(Utils.getYearNow());
        String xMax = Integer.toString(Utils.getYearNow() + mTerms);
        String yMin = Integer.toString(0);
        String yMax = Utils.roundShort(max);
        ((GraphChartDrawable)drawable).setLabels(title, xMin, xMax, yMin, yMax);
        mBalanceChart.setBackgroundDrawable(drawable);
        mBalanceChart.invalidate();
        
        /* Display total payments, fill axis and labels */
        dataArray = new ArrayList<float[]>();
        dataArray.add(interestArray);
        dataArray.add(principalArray);
        
	    color = new int[2];
        color[0] = 0xa0ff0000;
        color[1] = 0x9f0000ff;
        title = "Total Payments";
        yMin = Integer.toString(0);
        // Uses the same maximum and yMax as the balance chart so the two charts are drawn to the
        // same scale.
        drawable = new GraphChartDrawable(this.getBaseContext(), mTotalChart, dataArray, color, mTerms, max, stroke_width	);
        ((GraphChartDrawable)drawable).setLabels(title, xMin, xMax, yMin, yMax);
        mTotalChart.setBackgroundDrawable(drawable);
        mTotalChart.invalidate();

        /* Compute and display yearly total payments */
        float[] yearlyInterestArray = new float[mTerms];
        float[] yearlyPrincipalArray = new float[mTerms];
        // Turns the cumulative figures into per-year amounts: year 0 keeps its value, and each
        // later year subtracts the running sum of the years before it.
        yearlyInterestArray[0] = interestArray[0];
        yearlyPrincipalArray[0] = principalArray[0];
        float intesestOffset = interestArray[0];
        float principalOffset = principalArray[0];
        // With cumulative interest 9000, 21000 and 33000, the loop gives 9000, 12000 and 12000,
        // and the offset ends equal to the last cumulative value.
        for (int i = 1; i < mTerms; ++i) {
        	yearlyInterestArray[i] = interestArray[i] - intesestOffset;
        	yearlyPrincipalArray[i] = principalArray[i] - principalOffset;
        	intesestOffset += yearlyInterestArray[i];
        	principalOffset += yearlyPrincipalArray[i];
        }
        
        dataArray = new ArrayList<float[]>();
        dataArray.add(yearlyInterestArray);
        dataArray.add(yearlyPrincipalArray);
        
	    color = new int[2];
        color[0] = 0xa0ff0000;
        color[1] = 0x9f0000ff;
        // A year of interest plus principal cannot exceed twelve payments, so twelve times the
        // monthly payment serves as this chart's maximum.
        drawable = new GraphChartDrawable(this.getBaseContext(), mPaymentChart, dataArray, color, mTerms, mPayment * 12, stroke_width	);
        title = "Yearly Payments";
        yMax = Utils.roundShort(mPayment * 12);
        ((GraphChartDrawable)drawable).setLabels(title, xMin, xMax, yMin, yMax);
        mPaymentChart.setBackgroundDrawable(drawable);
        mPaymentChart.invalidate();
    }
}
