/*
 * Robolectric tests that start the MortgageCalculator activity group through Host, with a
 * StandInStore bound or with no store at all. They check that the ad bar shows while unpaid, that
 * every remove-ads control starts a store purchase with request code 1001, and that the app counts
 * as paid when the store owns the product or a purchase result arrives. They also check the price
 * query, the rating prompt and the About menu. The static helpers read Robolectric shadows and a
 * built options menu, and are shared by the tests; assertPaid bundles every check of the paid
 * state.
 */
package com.melneren.MortgageCalculator;

import static com.melneren.MortgageCalculator.MortgageTabsTest.press;
import static com.melneren.MortgageCalculator.MortgageTabsTest.shown;
import static com.melneren.MortgageCalculator.MortgageTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import com.android.internal.view.menu.MenuBuilder;
import com.android.vending.billing.StandInStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	/**
	 * The shadow records what the activity did, such as the intent-sender requests and activities
	 * it started, so tests can read them back.
	 */
	static ShadowActivity shadow(Activity activity) {
		return (ShadowActivity) Shadow.extract(activity);
	}

	/** Asserts that the activity has just started a new store purchase for result 1001. */
	static IntentSenderRequest assertNewPurchase(Activity activity, IntentSenderRequest previous) {
		IntentSenderRequest request = shadow(activity).getLastIntentSenderRequest();
		// With a null previous this still fails when no request was made at all, since
		// assertNotSame treats two nulls as the same; with a real previous it proves this control
		// started a request of its own.
		assertNotSame(previous, request);
		assertEquals(1001, request.requestCode);
		return request;
	}

	static Menu menu(Activity activity) {
		// A MenuBuilder is a concrete menu the activity can fill, so its items can be read without
		// an action bar.
		Menu menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		return menu;
	}

	static boolean offersRemoveAds(Activity activity) {
		Menu menu = menu(activity);
		for (int i = 0; i < menu.size(); i++) {
			// Matching is by title text, so renaming the item makes this return false and flips
			// the paid checks.
			if ("Remove Ads".equals(menu.getItem(i).getTitle().toString())) return true;
		}
		return false;
	}

	static void assertPaid(MortgageCalculator group) {
		assertFalse(shown(group, R.id.ads_layout));
		assertFalse(offersRemoveAds(group));
		// In the paid state the first tab's back key reads "del" and deletes: Clear, 4, 2, del
		// leaves "4", and a long click resets the value to "0".
		Activity mortgage = Host.showTab(group, 0);
		assertEquals("del", text(mortgage, R.id.buttonBack));
		press(mortgage, R.id.buttonClear, R.id.button4, R.id.button2, R.id.buttonBack);
		assertEquals("4", text(mortgage, R.id.homevalue));
		mortgage.findViewById(R.id.buttonBack).performLongClick();
		assertEquals("0", text(mortgage, R.id.homevalue));
	}

	@Test
	public void adBarShowsALoadedAdWhileUnpaid() {
		MortgageCalculator group = Host.start(Host.store()).get();
		assertTrue(shown(group, R.id.ads_layout));
		assertEquals("Ad", text(group, R.id.ad_view));
		assertTrue(shown(group, R.id.no_ads_icon_view));
	}

	@Test
	public void eachRemoveAdsControlAsksTheStoreWhichLeavesItUnpaid() {
		MortgageCalculator group = Host.start(Host.store()).get();
		Activity mortgage = Host.tab(group);
		// While unpaid, the same key is labelled "No Ads" and starts a purchase instead of
		// deleting.
		assertEquals("No Ads", text(mortgage, R.id.buttonBack));
		press(mortgage, R.id.buttonBack);
		assertNewPurchase(mortgage, null);

		Menu menu = menu(group);
		// The last menu item is taken to be the remove-ads entry.
		group.onOptionsItemSelected(menu.getItem(menu.size() - 1));
		IntentSenderRequest request = assertNewPurchase(group, null);
		press(group, R.id.no_ads_icon_view);
		request = assertNewPurchase(group, request);
		RatingAlertDialog rating = new RatingAlertDialog(group);
		rating.show();
		rating.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Runs the work the click posted, so the purchase request exists before it is checked.
		Host.idle();
		assertNewPurchase(group, request);

		assertFalse(Billing.getInstance().isRemoveAdsPurchased(group));
		assertTrue(shown(group, R.id.ads_layout));
		assertEquals("No Ads", text(mortgage, R.id.buttonBack));
	}

	@Test
	public void paidOnceTheStoreOwnsIt() {
		StandInStore store = Host.store();
		store.recordPurchase(Billing.REMOVE_ADS);
		// the first launch learns it from the store; the ad bar goes from the next launch on
		Host.start(store);
		MortgageCalculator group = Host.start(store).get();
		assertPaid(group);
		RatingAlertDialog rating = new RatingAlertDialog(group);
		rating.show();
		// Once paid, the rating dialog hides its neutral, remove-ads button.
		assertFalse(rating.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility() == View.VISIBLE);
	}

	@Test
	public void paidWhenAPurchaseResultReachesTheWindow() {
		// no store bound: Billing goes by what it has kept
		ActivityController<MortgageCalculator> window = Host.start(null);
		MortgageCalculator group = window.get();
		assertTrue(shown(group, R.id.ads_layout));
		Intent data = new Intent().putExtra("INAPP_PURCHASE_DATA",
				"{\"productId\":\"" + Billing.REMOVE_ADS + "\",\"purchaseState\":0}");
		// the store's purchase screen covers the window, and hands back its result
		window.pause();
		// A cancelled result leaves the app unpaid even when it carries purchase data; only
		// RESULT_OK with the same data makes it paid.
		group.onActivityResult(1001, Activity.RESULT_CANCELED, data);
		window.resume();
		assertTrue(shown(group, R.id.ads_layout));
		window.pause();
		group.onActivityResult(1001, Activity.RESULT_OK, data);
		window.resume();
		assertPaid(group);
	}

	@Test
	public void priceComesFromTheStore() throws InterruptedException {
		StandInStore store = Host.store();
		store.addProduct(Billing.REMOVE_ADS, "$0.99");
		MortgageCalculator group = Host.start(store).get();
		Billing billing = Billing.getInstance();
		billing.querySKU(group);
		String price = null;
		// querySKU asks the store on a thread of its own
		for (int i = 0; i < 100 && price == null; i++) {
			Thread.sleep(50);
			try {
				price = billing.getRemoveAdsPrice();
			} catch (NullPointerException notYet) {
			}
		}
		assertEquals("$0.99", price);
	}

	@Test
	public void ratingPromptEveryTenthLaunch() {
		Activity context = Host.start(Host.store()).get();
		// With 8 saved, the next start shows no prompt and the start after it does.
		Utils.saveAppLaunchCount(8, context);
		Host.start(Host.store());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		MortgageCalculator group = Host.start(Host.store()).get();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals("Please rate Mortgage Calculator", ((ShadowAlertDialog) Shadow.extract(prompt)).getTitle().toString());
		// The negative button only dismisses the prompt, and later starts may prompt again.
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle();
		assertFalse(prompt.isShowing());

		// Saving 9 makes the very next start prompt; the positive button opens the app's store
		// listing.
		Utils.saveAppLaunchCount(9, group);
		group = Host.start(Host.store()).get();
		prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertFalse(prompt.isShowing());
		Intent store = shadow(group).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example", store.getDataString());

		for (int i = 0; i < 10; i++) {
			Host.start(Host.store());
		}
		// After the positive button, none of ten more starts shows a new dialog, so the latest
		// dialog is still the one that was answered.
		assertTrue(prompt == ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void menuHoldsAboutWithTheVersionAndLinks() {
		MortgageCalculator group = Host.start(Host.store()).get();
		Menu menu = menu(group);
		assertEquals("About", menu.findItem(R.id.about).getTitle().toString());
		assertTrue(offersRemoveAds(group));

		group.onOptionsItemSelected(menu.findItem(R.id.about));
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals("Version 1.0", dialogText(about, R.id.text_about2));
		// rows and links are parallel arrays: each row must open the store listing whose id ends
		// with the link at the same index.
		int[] rows = { R.id.clickto_graphing_calculator, R.id.clickto_math_games, R.id.clickto_word_search, R.id.clickto_children_games };
		String[] links = { "apps", "apps.MathGames", "apps.WordSearch", "apps.ChildrenGames" };
		for (int i = 0; i < 4; i++) {
			about.findViewById(rows[i]).performClick();
		Host.idle();
			assertEquals("market://details?id=com.example." + links[i], shadow(group).getNextStartedActivity().getDataString());
		}
	}

	static String dialogText(AlertDialog dialog, int id) {
		// Assumes the view with this id is a TextView; any other view type fails the cast.
		return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
	}
}
