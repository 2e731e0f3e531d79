/*
 * Hosts the app's five calculator screens as tabs in one window and ties them to in-app billing
 * and an ad banner. onCreate builds the tab host from child activities, restores the last chosen
 * tab from saved settings and saves each later tab change back as an index. The shared Billing
 * instance is set up here. It is asked whether the ads-removal item is owned, so ads load only
 * while it is not, and it is told to start that purchase on request. Purchase results return
 * through onActivityResult, and Billing is released in onDestroy.
 */
package com.melneren.MortgageCalculator;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class MortgageCalculator extends ActivityGroup {
    // The TAG for logging purposes
    private final static String TAG = MortgageCalculator.class.getSimpleName();
    private TabHost mTabHost;
    private Resources mResources;
    private Billing mBilling;
    private AdLayout mAdLayout;
    
    /**
     * Checks the ads-removal purchase against the current tab's activity and loads an ad only when
     * the item is not owned and the ad layout has already been found.
     */
    private Billing.BillingCallback mCallback = new Billing.BillingCallback() {

        @Override
        public void onServiceConnected() {
            boolean isPurchased = mBilling.isRemoveAdsPurchased(getCurrentActivity());
            if (!isPurchased && mAdLayout != null) {
                mAdLayout.loadAd(MortgageCalculator.this);
            }
        }
        
    };

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.main);
        
        mBilling = Billing.getInstance();
        mBilling.onCreate(getApplicationContext());
        
        mTabHost = (TabHost)findViewById(R.id.tabhost);
        // Setup with the local activity manager is required before adding tabs whose content is an
        // Intent, because each tab then hosts a child activity.
        mTabHost.setup(getLocalActivityManager());
        mResources = getResources();
        // The order of these calls fixes the tab indices 0 to 4 that the change listener below
        // saves and that the saved focus tab is read back as.
        addTab(mResources.getString(R.string.mortgage), R.drawable.mortgage, 
                new Intent(this, MortgageActivity.class));        
        addTab(mResources.getString(R.string.table), R.drawable.table,
                new Intent(this, TableActivity.class));
        addTab(mResources.getString(R.string.affordability), R.drawable.affordability,
                new Intent(this, AffordabilityActivity.class));
        addTab(mResources.getString(R.string.chart), R.drawable.chart,
                new Intent(this, ChartActivity.class));
        addTab(mResources.getString(R.string.basic), R.drawable.basic,
                new Intent(this, BasicCalculatorActivity.class));
        int focusTab = Utils.loadMortgageTab(getBaseContext());
        mTabHost.setCurrentTab(focusTab);
        
        mAdLayout = (AdLayout)findViewById(R.id.ads_layout);
        
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            
            @Override
            public void onTabChanged(String tabId) {
                Resources res = getResources();
                int tab = 0;
                if (res.getString(R.string.mortgage).equals(tabId)) {
                    tab = 0;
                } else if (res.getString(R.string.table).equals(tabId)) {
                    tab = 1;
                } else if (res.getString(R.string.affordability).equals(tabId)) {
                    tab = 2;
                } else if (res.getString(R.string.chart).equals(tabId)) {
                    tab = 3;
                } else if (res.getString(R.string.basic).equals(tabId)) {
                    tab = 4;
                }
                Utils.saveMortgageTab(getBaseContext(), tab);
            }
            
        });
        
        mAdLayout.setAdCallback(new AdCallback() {

            @Override
            public void OnPurchaseRequest() {
                // Starts the purchase only when the item is not yet owned, so a request after
                // buying does nothing.
                if (!mBilling.isRemoveAdsPurchased(MortgageCalculator.this)) {
                    mBilling.purchaseRemoveAds(MortgageCalculator.this);
                }
            }
            
        });
        
        // check whether we should show the rating dialog
        RatingAlertDialog ratingDialog = new RatingAlertDialog(this);
        if (ratingDialog.shouldShow()) {
            ratingDialog.show();
        }
        
        // Registered after mAdLayout is assigned. The ad also loads right away here, whatever the
        // billing connection state.
        mBilling.addBillingCallback(mCallback);
        mAdLayout.loadAd(this);
    }

	/**
	 * Builds one tab whose indicator is a custom view with the label and icon, and uses the label
	 * as the tab's tag. The tab widget is passed to inflate only for layout parameters, without
	 * attaching, because addTab attaches the indicator itself.
	 */
	private void addTab(String label, int drawableId, Intent intent) {
        TabHost.TabSpec spec = mTabHost.newTabSpec(label);
        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator,
                mTabHost.getTabWidget(), false);
        TextView title = (TextView) tabIndicator.findViewById(R.id.tab_title);
        title.setText(label);
        ImageView icon = (ImageView) tabIndicator.findViewById(R.id.tab_icon);
        icon.setImageResource(drawableId);
        spec.setIndicator(tabIndicator);
        spec.setContent(intent);
        mTabHost.addTab(spec);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return MenuHolder.onCreateOptionsMenu(menu, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return MenuHolder.onOptionsItemSelected(item, this);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 1001 are handled. On RESULT_OK the purchase JSON's
        // productId is compared with the ads-removal item, and a match records the purchase in
        // settings and calls loadAd again. A JSON parse failure is printed and otherwise ignored.
        if (requestCode == 1001) {
            /*
             * purchaseData: { "orderId":"12999763169054705758.1371079406387615",
             * "packageName":"com.example.app",
             * "productId":"exampleSku",
             * "purchaseTime":1345678900, "purchaseState":0,
             * "developerPayload":"bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ",
             * "purchaseToken":"opaque-token-up-to-1000-characters" }
             */
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            if (resultCode == Activity.RESULT_OK) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    if (sku.contentEquals(Billing.REMOVE_ADS)) {
                        if (Utils.DEBUG) {
                            Log.d(TAG, "sku purchased");
                        }
                        Utils.saveAdRemovealPurchased(getApplicationContext(), true);
                        mAdLayout.loadAd(this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The ad layout is torn down before the activity's own teardown, and billing is released
        // with the application context it was created with.
        mAdLayout.onDestroy();
        super.onDestroy();
        
        mBilling.onDestroy(getApplicationContext());
    }
}
