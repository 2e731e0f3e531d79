/*
 * Stand-in for the store's billing service (billing is not rebuilt), bound by the start and the
 * tests. It owns nothing until its caller records a purchase, answers prices from a catalogue that
 * its caller fills, and its buy intent points at the store's purchase screen, which doesn't exist
 * here, so nothing is bought through it.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StandInStore extends IInAppBillingService.Stub {

	private final Context mContext;
	private final Map<String, String> mCatalogue = new LinkedHashMap<String, String>();
	private final ArrayList<String> mOwned = new ArrayList<String>();

	public StandInStore(Context context) {
		mContext = context;
	}

	/** Puts a product with its price in the catalogue. */
	public void addProduct(String sku, String price) {
		mCatalogue.put(sku, price);
	}

	/** Records that the product was bought. */
	public void recordPurchase(String sku) {
		mOwned.add(sku);
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<String>();
		for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
			if (mCatalogue.containsKey(sku)) {
				details.add(json("productId", sku, "price", mCatalogue.get(sku)).toString());
			}
		}
		// The response code is always 0 here, while the store reports errors such as an
		// unsupported API version.
		Bundle result = response();
		result.putStringArrayList("DETAILS_LIST", details);
		return result;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Intent purchase = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
				.putExtra("ITEM_ID", sku).putExtra("DEVELOPER_PAYLOAD", developerPayload);
		Bundle result = response();
		result.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
		return result;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		ArrayList<String> data = new ArrayList<String>();
		for (String sku : mOwned) {
			JSONObject purchase = json("productId", sku, "packageName", packageName);
			try {
				purchase.put("purchaseState", 0);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			data.add(purchase.toString());
		}
		Bundle result = response();
		result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(mOwned));
		// Unlike the store, which signs each purchase, no INAPP_DATA_SIGNATURE_LIST is returned.
		result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		return result;
	}

	private static Bundle response() {
		Bundle result = new Bundle();
		result.putInt("RESPONSE_CODE", 0);
		return result;
	}

	private static JSONObject json(String key1, String value1, String key2, String value2) {
		try {
			return new JSONObject().put(key1, value1).put(key2, value2);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
