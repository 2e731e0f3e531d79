/*
 * Static helpers that build and handle an activity's options menu and show an about dialog.
 * onCreateOptionsMenu inflates the menu, caches the Billing instance and adds a title-only "Remove
 * Ads" item while that purchase is missing. onOptionsItemSelected matches that item by its title
 * and passes the purchase to the cached instance; any other item is dispatched by its id.
 * showAboutAlert builds a themed dialog showing the app version, with four rows that each open a
 * store page.
 */
package com.melneren.MortgageCalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuHolder {



	
	static final boolean IS_AMAZON_APP = false;

	
	private static final CharSequence REMOVE_ADS = "Remove Ads";
	/**
	 * Set in onCreateOptionsMenu. onOptionsItemSelected only uses it for the "Remove Ads" item,
	 * which exists only after the menu has been built, so it is set by then.
	 */
	private static Billing mBilling;
	
	public static boolean onCreateOptionsMenu(Menu menu, Activity activity) {
    	// Clearing first means repeated calls do not stack duplicate items. It also means the
    	// extra item disappears once the purchase is made.
    	menu.clear();
    	activity.getMenuInflater().inflate(R.menu.tab_menu, menu);     	
    	mBilling = Billing.getInstance();
    	if (!mBilling.isRemoveAdsPurchased(activity)) {
    		 menu.add(REMOVE_ADS);   
    	}
        return true;
    }

	

	public static boolean onOptionsItemSelected(MenuItem item, Activity activity) {
    	// The added item has no resource id, so it can only be recognised by its title.
    	if (item.getTitle().equals(REMOVE_ADS)) {
			mBilling.purchaseRemoveAds(activity);
    	} else {
	    	switch (item.getItemId()) {
	        case R.id.about:
	        	showAboutAlert(activity);
		            break;
	        }
    	}
        return true;
    }

	
	public static void showAboutAlert(final Activity activity) {
		
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.about_dialog,(ViewGroup)activity.findViewById(R.id.layout_root));
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AboutDialog));
		builder.setView(layout);
        
        // If the package lookup fails, the version text and all four click listeners are skipped,
        // but the dialog is still built and shown with its static content.
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            
            TextView tv = (TextView) layout.findViewById(R.id.text_about2);
        	tv.setText("Version " + pInfo.versionName);

        	LinearLayout clickToGraphing = (LinearLayout) layout.findViewById(R.id.clickto_graphing_calculator);
    		clickToGraphing.setOnClickListener(new View.OnClickListener() {
    			 public void onClick(View v) {
    			        // Each row opens a store details page with an ACTION_VIEW intent built
    			        // from a market: URI.
    			        Intent intent = new Intent(Intent.ACTION_VIEW); 
    			        String link = "market://details?id=com.example.apps";
     			        intent.setData(Uri.parse(link)); 
    			        activity.startActivity(intent);
    			  }
    		});

        	LinearLayout clickToMortgage = (LinearLayout) layout.findViewById(R.id.clickto_math_games);
    		clickToMortgage.setOnClickListener(new View.OnClickListener() {
    			 public void onClick(View v) {
    			        Intent intent = new Intent(Intent.ACTION_VIEW); 

    			        String link = "market://details?id=com.example.apps.MathGames";
    			        intent.setData(Uri.parse(link)); 
    			        
    			        activity.startActivity(intent);
    			  }
    		});
        	
        		
        	LinearLayout clickToWordSearch = (LinearLayout) layout.findViewById(R.id.clickto_word_search);
    		clickToWordSearch.setOnClickListener(new View.OnClickListener() {
    			 public void onClick(View v) {
   			        Intent intent = new Intent(Intent.ACTION_VIEW); 

   			        String link = "market://details?id=com.example.apps.WordSearch";
   			        intent.setData(Uri.parse(link)); 
   			        
   			        activity.startActivity(intent);
    			  }
    		});
        	
        		
        	LinearLayout clickToChildrenGames = (LinearLayout) layout.findViewById(R.id.clickto_children_games);
    		clickToChildrenGames.setOnClickListener(new View.OnClickListener() {
    			 public void onClick(View v) {
   			        Intent intent = new Intent(Intent.ACTION_VIEW); 

   			        String link = "market://details?id=com.example.apps.ChildrenGames";
   			        intent.setData(Uri.parse(link)); 
   			        
   			        activity.startActivity(intent);
    			  }
    		});
            
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        		
		// The title is set on the created dialog rather than on the builder, before it is shown.
		AlertDialog alertDialog = builder.create();

		alertDialog.setTitle(R.string.aboutTitle);
		alertDialog.show();		
		
	}
	
}
