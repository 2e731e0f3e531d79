/*
 * Keeps one shared object that binds to the platform in-app billing service and uses it to sell
 * and check a single ad-removal item. Binding is asynchronous: onCreate starts it, and the
 * connection callback stores the service binder in mService and then notifies every registered
 * BillingCallback. querySKU fetches item details on a background thread into mSkuDetails, which
 * getRemoveAdsPrice later parses, so the price is only available after that thread has finished.
 * isRemoveAdsPurchased asks the service for owned items and stores the answer through Utils,
 * falling back to that stored answer while the service is not connected, and purchaseRemoveAds
 * launches the purchase screen.
 */
package com.melneren.MortgageCalculator;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Billing {
	private final static String TAG = "Billing";
	static public final String REMOVE_ADS = "com.melneren.mortgagecalculator.adsremoval";
	static public final String PAYLOAD = "developer_payload_for_MortgageCalculator";
	
	/**
	 * Set when the service connects and reset to null on disconnect, so null means no usable
	 * binding; isRemoveAdsPurchased checks this before calling the service.
	 */
	IInAppBillingService mService;
	/**
	 * Written by the background thread in querySKU and read by getRemoveAdsPrice; it stays null
	 * until the first query succeeds.
	 */
	private Bundle mSkuDetails;
	/**
	 * Keeps the last price found, so a later parse that finds no matching entry returns the
	 * earlier value, or null if there never was one.
	 */
	private String mRemoveAdsPrice;
	/**
	 * Created on the first getInstance call and returned on every later call.
	 */
	static Billing sBilling;
	/**
	 * Callbacks are kept for the life of the object and run again on each reconnection.
	 */
	private ArrayList<BillingCallback> mCallbackArray = new ArrayList<BillingCallback>();
	
	public interface BillingCallback {
	    abstract void onServiceConnected();
	}
	
	public static Billing getInstance() {
		if (sBilling == null) {
			sBilling = new Billing();
		}
		return sBilling;
	}
	
	
	public void onCreate(Context c) {
		// The result only says whether binding was started; the binder itself arrives later
		// through mServiceConn.
		boolean result = c.bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), mServiceConn, Context.BIND_AUTO_CREATE);
		if (Utils.DEBUG) Log.d(TAG, "Billing.onCreate() bindService return result =" + result);	
	}


	public void onDestroy(Context c) {
		// Unbinds only while mService is set, which skips the unbind before the first connection
		// and after a disconnect.
		if (mService != null) c.unbindService(mServiceConn);
	}
	
	
	
	public void querySKU(final Context c) {
		// Runs the remote call off the calling thread; on RemoteException mSkuDetails keeps its
		// previous value.
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					ArrayList<String> skuList = new ArrayList<String> ();
					skuList.add(REMOVE_ADS);

					Bundle querySkus = new Bundle();
					// The request asks about one product, the ad-removal SKU.
					querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
					mSkuDetails = mService.getSkuDetails(3, c.getPackageName(), "inapp", querySkus);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				if (Utils.DEBUG) Log.d(TAG, "Billing.querySKU() mSkuDetails =" + mSkuDetails);
			}
		});		
		thread.start();
	}
	
	public String getRemoveAdsPrice() {
		// Entries are parsed only when the response code is 0, the billing API's success code;
		// otherwise the cached price is returned unchanged.
		int response = mSkuDetails.getInt("RESPONSE_CODE");
		if (response == 0) {
			ArrayList<String> stringArrayList = mSkuDetails.getStringArrayList("DETAILS_LIST");
			try {
				// Each entry is a JSON string; a malformed one throws and stops parsing of the
				// entries after it.
				for (String thisResponse : stringArrayList) {
					JSONObject object = new JSONObject(thisResponse);
					String sku = object.getString("productId");
					String price = object.getString("price");
					if (sku.equals(REMOVE_ADS)) mRemoveAdsPrice = price; 
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (Utils.DEBUG) Log.d(TAG, "Billing.getRemoveAdsPrice() mRemoveAdsPrice =" + mRemoveAdsPrice);
		return mRemoveAdsPrice;
	}
	
	public boolean isRemoveAdsPurchased(Activity activity) {
		boolean purchased = false;
		try {
			// While the service is not connected, the answer stored by the last successful check
			// is returned instead.
			if (mService == null) return Utils.loadAdRemovealPurchased(activity);
			Bundle ownedItems = mService.getPurchases(3, activity.getPackageName(), "inapp", null);

			int response = ownedItems.getInt("RESPONSE_CODE");
			if (response == 0) {
			   ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
			   ArrayList<String>  purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			   String continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
			   // The SKU list and the purchase data list are parallel, so index i in one matches
			   // index i in the other.
			   for (int i = 0; i < purchaseDataList.size(); ++i) {
			      String purchaseData = purchaseDataList.get(i);
			      String sku = ownedSkus.get(i);
			      if (Utils.DEBUG) Log.d(TAG, "sku=" + sku);
			      if (sku.contentEquals(REMOVE_ADS)) {
				      if (Utils.DEBUG) Log.d(TAG, "Billing.isRemoveAdsPurchased() return true");
				      if (Utils.DEBUG) Log.d(TAG, "Billing.isRemoveAdsPurchased() continuationToken = " + continuationToken);
				      if (Utils.DEBUG) Log.d(TAG, "Billing.isRemoveAdsPurchased() purchaseData = " + purchaseData);
				      // An entry counts only when its purchase state is 0; a cancelled or refunded
				      // ad-removal entry is passed over and the search continues.
				      if (getPurchaseState(purchaseData) == 0 /* purchased */) {
					      if (Utils.DEBUG) Log.d(TAG, "sku purchased");
					      purchased = true;
					      break;
				      }
			      }
			   }
				// The stored flag is updated only after a successful response, so a failed query
				// leaves the earlier stored value in place and returns false.
				Utils.saveAdRemovealPurchased(activity, purchased);
			   return purchased;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (Utils.DEBUG) Log.d(TAG, "Billing.isRemoveAdsPurchased() return false");
		return false;
	}

	public boolean purchaseRemoveAds(Activity activity) {
		boolean return_val = false;
		try {
			// The fixed payload is sent along with the buy request; the outcome comes back to the
			// activity's result handler under request code 1001.
			Bundle buyIntentBundle = mService.getBuyIntent(3, activity.getPackageName(), REMOVE_ADS,
					"inapp", PAYLOAD);
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 
					1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
					Integer.valueOf(0));

			// True here means the purchase screen was launched, not that the user completed the
			// purchase.
			return_val = true;
			if (Utils.DEBUG) Log.d(TAG, "Billing.purchaseRemoveAds() return true");				
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		}
		if (Utils.DEBUG && !return_val) Log.d(TAG, "Billing.purchaseRemoveAds() return false");
		return return_val;
	}

	
	/**
	 * This is a series of callback functions for the Activity to establish callback functions
	 * to be called by the Billing system.
	 * Add a callback handler to the service. There can be more than one active callback
	 * The callback will be called when the service is ready for use
	 * @param callback 
	 */
	
	public void addBillingCallback(BillingCallback callback) {
		// Null is ignored; the same callback can be added twice and is then called twice.
		if (callback != null) mCallbackArray.add(callback);
	}
	
	ServiceConnection mServiceConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			if (Utils.DEBUG) Log.d(TAG, "Billing.onServiceDisconnected()");				
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, 
				IBinder service) {
			// The binder is stored before callbacks run, so a callback can call querySKU or
			// isRemoveAdsPurchased and find the service ready.
			mService = IInAppBillingService.Stub.asInterface(service);
			for (BillingCallback cb: mCallbackArray) {
				cb.onServiceConnected();
			}
			if (Utils.DEBUG) Log.d(TAG, "Billing.onServiceConnected() mService=" + mService);				
		}
	};


	/**
	 * Returns the purchaseState field only for the ad-removal SKU and -1 for any other SKU or for
	 * unparseable JSON; for example, data with that productId and purchaseState 2 returns 2.
	 */
	public int getPurchaseState(String data) {
		/* UNKNOWN(-1), PURCHASED(0), CANCELED(1), REFUNDED(2) */
		int return_val = -1;
		JSONObject o;
		try {
			o = new JSONObject(data);
			String sku = o.getString("productId");
		    int state = o.getInt("purchaseState");
			  if (sku.contentEquals(REMOVE_ADS)) {
				  return_val = state;
			  }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return return_val;
	}

}
