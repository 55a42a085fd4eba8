/*
 * Base activity for the game: on creation it builds the shared asset manager, and on destruction
 * it drops the billing references and helper, releases all assets, clears the static screen
 * references and flash effects. Activity results go to the billing helper first and reach the
 * superclass only when no helper exists or the helper does not handle them.
 */
package com.dq.zombieskater.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dq.zombieskater.activity.PayActivity;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.flash.FlashEffects;
import com.dq.zombieskater.main.util.BillingHelper;

public abstract class DoodleGame extends PayActivity {
	public DoodleHandler handler = new DoodleHandler();

	private static final String[] productIds = new String[] { "carrots199",
			"carrots499", "carrots999", "carrots1999", "carrots4999",
			"carrots9999" };

	private static final int[] prices = new int[] { 1000, 3000, 7000, 15000,
			45000, 95000 };

	private BillingHelper billingHelper;

	private BillingHelper.InventoryCache inventoryCache;

	private BillingHelper.PurchaseListener purchaseListener;

	private BillingHelper.PurchaseResult purchaseResult;

	public class DoodleHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs inside super.onCreate, ahead of MainActivity's initialize call, so
		// AssetLoader.manager already exists when GameApp.create passes it to
		// Texture.setAssetManager.
		AssetLoader.createManager();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		purchaseResult = null;
		purchaseListener = null;
		inventoryCache = null;
		// Static state is cleared here because statics outlive the activity; another activity
		// instance would otherwise see screens and effects from this one.
		AssetLoader.disposeAll();
		GameApp.clearScreens();
		FlashEffects.clearInstance();
		if (billingHelper != null) {
			billingHelper.dispose();
			billingHelper = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper's return value decides routing: false, or a null helper, forwards the result
		// to the superclass.
		if (billingHelper == null
				|| !billingHelper.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
