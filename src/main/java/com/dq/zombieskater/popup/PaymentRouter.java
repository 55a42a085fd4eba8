/*
 * Dispatches billing results by shop-item index to the screen or activity that owns the item.
 * Three parallel switches handle success, failure and popup close, and each sends a given index to
 * the same class. Only onPaySuccess reports to UMGameAgent, taking the price and key from
 * ShopItem.ITEMS. Indices 0 to 15 and 21 have handlers; any other index matches no case and runs
 * no handler.
 */
package com.dq.zombieskater.popup;

import com.android.lib.EncodingUtil;
import com.dq.zombieskater.main.MainActivity;
import com.dq.zombieskater.screen.ClothesShopScreen;
import com.dq.zombieskater.screen.GameScreen;
import com.dq.zombieskater.screen.ResultStage;
import com.dq.zombieskater.screen.PropsScreen;
import com.umeng.analytics.game.UMGameAgent;

public class PaymentRouter {
	public static String[] idKeys = {"id"};
	
	public static void onPaySuccess(int index) {
		// The stored price is divided by 100.0, so 600 becomes 6.0. The price and key are read
		// before the switch, so ShopItem.ITEMS must hold an entry at this index even when no case
		// matches.
		double price = ShopItem.ITEMS[index].price / 100.0;
		String itemKey = ShopItem.ITEMS[index].key;
		// Indices 0, 1 and 4 to 6 go to GameScreen; 12, 14 and 15 to ResultStage; 3 and 11 to
		// ClothesShopScreen; 10 to PropsScreen; and 2, 7 to 9, 13 and 21 to MainActivity.
		switch (index) {
		case 0:
			GameScreen.onPurchaseSuccess(index);
			break;
		case 1:
			GameScreen.onPurchaseSuccess(index);
			break;
		case 2:
			MainActivity.grantSkaterPack(index);
			break;
		case 3:
			ClothesShopScreen.rewardItem(index);
			break;
		case 4:
			GameScreen.onPurchaseSuccess(index);
			break;
		case 5:
			GameScreen.onPurchaseSuccess(index);
			break;
		case 6:
			GameScreen.onPurchaseSuccess(index);
			break;
		case 7:
			MainActivity.notifyUnlocked(index);
			break;
		case 8:
			MainActivity.notifyUnlocked(index);
			break;
		case 9:
			MainActivity.grantLimitedOffer(index);
			break;
		case 10:
			PropsScreen.onRestockSuccess(index);
			break;
		case 11:
			ClothesShopScreen.unlockAllClothes(index);
			break;
		case 12:
			ResultStage.onPurchaseSuccess(index);
			break;
		case 13:
			MainActivity.grantSkaterPack(index);
			break;
		case 14:
			ResultStage.onPurchaseSuccess(index);
			break;
		case 15:
			ResultStage.onPurchaseSuccess(index);
			break;
		case 21:
			MainActivity.grantLimitedRebate(index);
			break;
		default:
			break;
		}
		// The analytics call runs after the handler for every index, matched or not. When
		// EncodingUtil.isEmpty reports the key as empty, the variant without an item key is used.
		if (EncodingUtil.isEmpty(itemKey))
			UMGameAgent.pay(price, 0.0, ShopItem.itemCount);
		else
			UMGameAgent.pay(price, itemKey, 1, 0.0, ShopItem.itemCount);
	}
	
	/**
	 * Runs the failure handler for the item, using the same index-to-owner mapping as
	 * onPaySuccess. No analytics are sent on this path.
	 */
	public static void onPayFailed(int index) {
		switch (index) {
		case 0:
			GameScreen.onPurchaseFail(index);
			break;
		case 1:
			GameScreen.onPurchaseFail(index);
			break;
		case 2:
			MainActivity.onPurchaseFailed(index);
			break;
		case 3:
			ClothesShopScreen.purchaseFailed(index);
			break;
		case 4:
			GameScreen.onPurchaseFail(index);
			break;
		case 5:
			GameScreen.onPurchaseFail(index);
			break;
		case 6:
			GameScreen.onPurchaseFail(index);
			break;
		case 7:
			MainActivity.notifyUnlockFailed(index);
			break;
		case 8:
			MainActivity.notifyUnlockFailed(index);
			break;
		case 9:
			MainActivity.sendPurchaseFailed(index);
			break;
		case 10:
			PropsScreen.onPurchaseFailed(index);
			break;
		case 11:
			ClothesShopScreen.unlockAllFailed(index);
			break;
		case 12:
			ResultStage.onPurchaseFail(index);
			break;
		case 13:
			MainActivity.onPurchaseFailed(index);
			break;
		case 14:
			ResultStage.onPurchaseFail(index);
			break;
		case 15:
			ResultStage.onPurchaseFail(index);
			break;
		case 21:
			MainActivity.reportPurchaseFailed(index);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Routes each index to the same owning class as onPaySuccess and onPayFailed. It makes no
	 * analytics call and never reads ShopItem.ITEMS.
	 */
	public static void onPopupClosed(int index) {
		switch (index) {
		case 0:
			GameScreen.onRewardClaim(index);
			break;
		case 1:
			GameScreen.onRewardClaim(index);
			break;
		case 2:
			MainActivity.markAchievementUnlocked(index);
			break;
		case 3:
			ClothesShopScreen.emptyHandler(index);
			break;
		case 4:
			GameScreen.onRewardClaim(index);
			break;
		case 5:
			GameScreen.onRewardClaim(index);
			break;
		case 6:
			GameScreen.onRewardClaim(index);
			break;
		case 7:
			MainActivity.enableTouch(index);
			break;
		case 8:
			MainActivity.enableTouch(index);
			break;
		case 9:
			MainActivity.onEmptyEvent(index);
			break;
		case 10:
			PropsScreen.onBonusGranted(index);
			break;
		case 11:
			ClothesShopScreen.resetPurchaseFlag(index);
			break;
		case 12:
			ResultStage.onRewardClaim(index);
			break;
		case 13:
			MainActivity.markAchievementUnlocked(index);
			break;
		case 14:
			ResultStage.onRewardClaim(index);
			break;
		case 15:
			ResultStage.onRewardClaim(index);
			break;
		case 21:
			MainActivity.ignoreEvent(index);
			break;
		default:
			break;
		}
	}
}
