package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Play in-app billing, through the helper's calls. The store is out of reach
 * here: it keeps what was bought on the phone, and its purchase screen is an activity that answers
 * through onActivityResult. Nothing here answers RESULT_OK, so a purchase stays unpaid unless the
 * caller (a test) hands that answer in itself. No licence key is taken or checked.
 */
public class IabHelper {

	public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result);
	}

	SharedPreferences store;
	int requestCode = -1;
	String sku;
	OnIabPurchaseFinishedListener purchaseListener;

	public IabHelper(Context context) {
		store = context.getSharedPreferences("billing-standin", Context.MODE_PRIVATE);
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(true));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(true), new Inventory(store.getStringSet("owned", new HashSet<String>())));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		this.sku = sku;
		this.requestCode = requestCode;
		this.purchaseListener = listener;
		activity.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra("sku", sku), requestCode);
	}

	/**
	 * True when the result belongs to the purchase flow; RESULT_OK from the store's screen means
	 * bought.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != this.requestCode) return false;
		this.requestCode = -1;
		if (resultCode == Activity.RESULT_OK) {
			Set<String> owned = new HashSet<String>(store.getStringSet("owned", new HashSet<String>()));
			owned.add(sku);
			store.edit().putStringSet("owned", owned).apply();
			purchaseListener.onIabPurchaseFinished(new IabResult(true));
		} else {
			purchaseListener.onIabPurchaseFinished(new IabResult(false));
		}
		return true;
	}
}
