package com.dq.zombieskater.main.util;

import android.content.Intent;

/**
 * In-app billing helper of the carrot packs. This build pays through PaymentManager, so no helper
 * is set up: it owns nothing and claims no activity result.
 */
public class BillingHelper {
	public static class InventoryCache {
	}

	public interface PurchaseListener {
	}

	public static class PurchaseResult {
	}

	/**
	 * Nothing is held, so this has no effect and may be called any number of times.
	 */
	public void dispose() {
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
