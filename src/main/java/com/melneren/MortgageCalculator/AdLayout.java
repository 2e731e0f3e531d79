package com.melneren.MortgageCalculator;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The ad bar under the tabs: an ad, and a no-ads icon that asks for the ad-removal purchase. It is
 * gone once ad removal is bought.
 */
public class AdLayout extends LinearLayout {

    /**
     * Layout inflation calls this constructor.
     */
    public AdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rechecks the purchase on every call, so calling again after buying hides the bar.
     */
    public void loadAd(Activity activity) {
        if (Billing.getInstance().isRemoveAdsPurchased(activity)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            ((AdView) findViewById(R.id.ad_view)).loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Each call replaces the icon's listener, which holds on to the callback.
     */
    public void setAdCallback(final AdCallback callback) {
        findViewById(R.id.no_ads_icon_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.OnPurchaseRequest();
            }
        });
    }

    public void onDestroy() {
        ((AdView) findViewById(R.id.ad_view)).destroy();
    }
}
