package com.melneren.MortgageCalculator;

/**
 * Called by AdLayout when its no-ads icon is tapped.
 */
public interface AdCallback {
    /**
     * Called from the no-ads icon's click listener, so on the UI thread.
     */
    void OnPurchaseRequest();
}
