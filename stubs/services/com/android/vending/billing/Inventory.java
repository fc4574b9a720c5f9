package com.android.vending.billing;

import java.util.Set;

/**
 * Stand-in for the in-app billing helper's inventory: the products this phone's player owns.
 */
public class Inventory {

	Set<String> owned;

	Inventory(Set<String> owned) {
		this.owned = owned;
	}

	public boolean hasPurchase(String sku) {
		return owned.contains(sku);
	}
}
