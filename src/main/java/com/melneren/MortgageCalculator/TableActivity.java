/*
 * Shows a year-by-year amortization table for the mortgage saved in preferences. onCreate attaches
 * an adapter with 31 rows, one for each calendar year starting with the current one. onResume
 * reloads the inputs and stores the loan, monthly payment, monthly PMI and PMI cutoff month in
 * fields, then asks the list to redraw. The inner adapter reads those fields from the enclosing
 * activity, so rows are only right after onResume has set them. Each row computes cumulative
 * figures up to the end of its year and subtracts the previous year's totals to get that year's
 * figures.
 */
package com.melneren.MortgageCalculator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TableActivity extends GoogleAPIActivity {

	private ListView mListView;
	private TableArrayAdapter mAdapter;


	// Mortgage inputs, loaded from preferences
	private float mHomeValue;
	private float mDownRate;
	private float mRate;
	private int mTerms;

	// Calculated values
	private float mLoan;
	private float mPMI;
	private int mPMIPayOffMonths; // months until PMI can be cancelled
	private float mPayment;


	@Override
	protected String getCurrentActivityName() {
		return TableActivity.class.getSimpleName();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.table);
		mListView = (ListView) findViewById(R.id.amortize_table);

		// Mortgage Period
		List<Float> years = new ArrayList<Float>();
		// The row values run from 0 to 30; getView works from the row position, giving the current
		// year plus up to 30 later years.
		for (int i = 0; i < 31; ++i )
			years.add((float)i);

		mAdapter = new TableArrayAdapter(getBaseContext(), R.layout.table_item, years);


		mListView.setAdapter(mAdapter);
	}

	/**
	 * Inputs are reloaded on every resume so that values edited on other screens show up; the
	 * results go into the fields the adapter reads.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		Context context = getBaseContext();
		mHomeValue = Utils.getHomeValue(context);
		mDownRate = Utils.getDownRate(context);
		mRate = Utils.getRate(context);
		mTerms = Utils.getTerms(context);

		// The down rate is a fraction, so a 500000 home with 0.1 down gives a 450000 loan.
		mLoan = mHomeValue * (1 - mDownRate);
		mPayment = Utils.calculatePayment(mLoan, mRate, mTerms).floatValue();
		mAdapter.notifyDataSetChanged();

		// Monthly PMI is the loan times the stored annual rate, divided by 12; for example 450000
		// × 0.005 / 12 = 187.5.
		mPMI = mLoan * Utils.getPMIRate(context) / 12;
		// PMI months are only computed when the down payment is below 20%; otherwise
		// mPMIPayOffMonths keeps its earlier value, and getView skips PMI by the same test.
		if ( mDownRate < 0.2 )
		{
			mPMIPayOffMonths = 0;
			double loanBalance = mHomeValue;
			// The balance starts at the full home value, so the loop runs at least once. Each pass
			// counts one more month and gets the balance after that many payments, stopping at the
			// first month where the balance is at most 80% of the home value.
			while ( loanBalance > mHomeValue * 0.8 )
			{
				mPMIPayOffMonths++;
				// calculate balance for mPMIPayOffMonths
				loanBalance = Utils.calculatePayoff(mLoan, mPayment, mRate, mPMIPayOffMonths, mTerms);
			}
			// This steps back to the number of payments after which the balance was still above
			// 80%.
			mPMIPayOffMonths--;
		}
	}

	/**
	 * A non-static inner adapter that reads the enclosing activity's loan fields directly, so its
	 * figures follow whatever onResume stored last.
	 */
	public class TableArrayAdapter extends ArrayAdapter<Float> {

		private LayoutInflater mInflater;

		public TableArrayAdapter(Context context, int textViewResourceId, List<Float> objects) {
			super(context, textViewResourceId, objects);
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Row views are recycled, so every value below, the background included, must be set
			// on each call, or another row's stale values would show.
			if (null == convertView) {
				convertView = mInflater.inflate(R.layout.table_item, null);
			}

			// Total payment over time
			int months = (12 - Utils.getMonthNow() + position*12); // current year always have default whole year payoff
			// The count is capped at the full term, where calculatePayoff returns a balance of 0.
			if (months > mTerms*12)
				months = mTerms*12; // maximum mortgage term
			double totalPayment = mPayment * months;
			double balance = Utils.calculatePayoff(mLoan, mPayment, mRate, months, mTerms);
			double totalPrincipal = mLoan - balance;
			double totalInterestPaid = totalPayment - totalPrincipal;

			double yearlyPrincipal = totalPrincipal;
			double yearlyInterestPaid = totalInterestPaid;
			// Row 0 never exceeds 12 months, so its cumulative totals are already yearly. Later
			// rows subtract the totals up to the end of the previous row's year.
			if ( months > 12 ) {
				// Calculate last year's balance and payment
				months = (12 - Utils.getMonthNow() + (position-1)*12); // current year always have default whole year payoff
				if (months > mTerms*12)
					months = mTerms*12; // maximum mortgage term
				double yearlyPayment = mPayment * months;
				double yearlybalance = Utils.calculatePayoff(mLoan, mPayment, mRate, months, mTerms);
				double oneyearPrincipal = mLoan - yearlybalance;
				double oneyearInterestPaid = yearlyPayment - oneyearPrincipal;

				yearlyPrincipal = yearlyPrincipal - oneyearPrincipal;
				yearlyInterestPaid = yearlyInterestPaid - oneyearInterestPaid;
			}

			int background_color = 0;
			// Even rows get half-transparent gray and odd rows get 0, which is fully transparent,
			// giving striped rows.
			if ( position % 2 == 0 )
				background_color = 0x80808080; // gray 50% transparency

			convertView.setBackgroundColor(background_color);

			TextView tv = (TextView)convertView.findViewById(R.id.table_year);
			tv.setText(Integer.toString(Utils.getYearNow()+position));

			tv = (TextView)convertView.findViewById(R.id.table_payment);
			tv.setText(Utils.roundDollars(totalPayment));
			tv = (TextView)convertView.findViewById(R.id.table_balance);
			tv.setText(Utils.roundDollars(balance));

			tv = (TextView)convertView.findViewById(R.id.table_total_interest);
			tv.setText(Utils.roundDollars(totalInterestPaid));
			tv = (TextView)convertView.findViewById(R.id.table_total_principal);
			tv.setText(Utils.roundDollars(totalPrincipal));

			tv = (TextView)convertView.findViewById(R.id.table_yearly_pmi);
			String pmiText = "";
			// PMI months per row: row 0 gets the smaller of the cutoff and the months left this
			// year; later rows get 12 while the cutoff lies past their year end, and the remainder
			// otherwise. For example, with a cutoff of 30 in March (10 months left), row 0 gets
			// 10, row 1 gets 12, row 2 gets 8, and row 3 gets -4, which leaves the cell empty.
			int monthsLeftThisYear = 12 - Utils.getMonthNow();
			if ( mDownRate < 0.2 )
			{
				if ( position == 0 ) {
					// first year
					if ( mPMIPayOffMonths > monthsLeftThisYear )
						months = monthsLeftThisYear;
					else
						months = mPMIPayOffMonths;
				} else
				{
					if ( mPMIPayOffMonths - monthsLeftThisYear - position*12 > 0 )
						months = 12;
					else
						months = mPMIPayOffMonths - monthsLeftThisYear - (position-1) * 12;
				}

				if ( months > 0 )
					pmiText = "pmi " + Utils.roundDollars(months * mPMI);
			}
			tv.setText(pmiText);
			tv = (TextView)convertView.findViewById(R.id.table_yearly_interest);
			tv.setText(Utils.roundDollars(yearlyInterestPaid));
			tv = (TextView)convertView.findViewById(R.id.table_yearly_principal);
			tv.setText(Utils.roundDollars(yearlyPrincipal));

			return convertView;
		}
	}
}
