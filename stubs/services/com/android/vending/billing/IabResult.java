package com.android.vending.billing;

/**
 * Stand-in for the in-app billing helper's result: whether the store said yes.
 */
public class IabResult {

	boolean success;

	IabResult(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
