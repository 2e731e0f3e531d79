/*
 * Prompts the user to rate the app on a launch schedule and can also start the ads-removal
 * purchase. Every constructor funnels into init, which sets the title and buttons. shouldShow
 * advances and saves the launch counter as a side effect, so it belongs once per launch.
 */
package com.melneren.MortgageCalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class RatingAlertDialog extends AlertDialog {

    public RatingAlertDialog(final Activity activity) {
        super(activity);
        init(activity);
    }

    public RatingAlertDialog(final Activity activity, int theme) {
        super(activity, theme);
        init(activity);
    }

    public RatingAlertDialog(final Activity activity, boolean cancelable,
            OnCancelListener cancelListener) {
        super(activity, cancelable, cancelListener);
        init(activity);
    }

    private void init(final Activity activity) {
        String appName = activity.getResources().getString(R.string.app_name);
        String rateTitle = activity.getResources().getString(R.string.rateTitle);
        // The title is the rate prompt string followed directly by the app name, with no separator
        // added.
        setTitle(rateTitle + appName);
        setButton("YES", new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // a negative launch count stops further rating prompts
                Utils.saveAppLaunchCount(-1000, getContext());
                dismiss();
                String link = "market://details?id=com.example";
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
            }
        });
        setButton2("NO", new OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        Billing billing = Billing.getInstance();
        // The Remove Ads button is added only when the item is not owned at the time the dialog is
        // built.
        if (!billing.isRemoveAdsPurchased(activity)) {
            setButton3("Remove Ads", new OnClickListener() {
                
                public void onClick(DialogInterface dialog, int which) {
                    Billing billing = Billing.getInstance();
                    billing.purchaseRemoveAds(activity);
                }
            });
        }
    }

    public boolean shouldShow() {
        boolean shouldShow = false;
        // A count at or above zero is incremented and saved, and the dialog shows when the count
        // reaches a multiple of SHOW_RATE. With 10, a stored 9 becomes 10 and shows. A negative
        // count, such as the one the YES button saves, is neither changed nor shown.
        final int SHOW_RATE = Utils.DEBUG ? 2 : 10;
        int count = Utils.getAppLaunchCount(getContext());
        if (count >= 0) {
            shouldShow = (++count % SHOW_RATE == 0);
            Utils.saveAppLaunchCount(count, getContext());
        }
        return shouldShow;
    }
}
