/*
 * Handler created by MainActivity that turns message codes into actions on its looper: codes 0 to
 * 15 and 21 start a purchase of the ShopItem.ITEMS entry with the same index through
 * PayActivity.buy, and code 26 runs an update check. Any other code is ignored. The stored
 * activity is not used; every action passes MainActivity.getActivityContext() instead.
 */
package com.dq.zombieskater.main;

import android.os.Handler;
import android.os.Message;

import com.dq.zombieskater.activity.PayActivity;
import com.dq.zombieskater.popup.ShopItem;
import com.umeng.UmengImpl;

class PayHandler extends Handler {
	final MainActivity activity;

	PayHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The code is the array index, so what 21 buys ITEMS[21], while codes 16 to 20 fall
		// through the switch and nothing happens.
		switch (msg.what) {
		case 0:
			PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[0]);
			break;
		case 1:
			PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[1]);
			break;
		case 2:
			PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[2]);
			break;
		case 3:
			PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[3]);
			break;
		case 4:
			PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[4]);
			break;
		case 5:
			PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[5]);
			break;
		case 6:
			PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[6]);
			break;
		case 7:
			PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[7]);
			break;
		case 8:
			PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[8]);
			break;
		case 9:
			PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[9]);
			break;
		case 10:
			PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[10]);
			break;
		case 11:
			PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[11]);
			break;
		case 12:
			PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[12]);
			break;
		case 13:
			PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[13]);
			break;
		case 14:
			PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[14]);
			break;
		case 15:
			PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[15]);
			break;
		case 21:
			PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[21]);
			break;
		case 26:
			UmengImpl.update(MainActivity.getActivityContext());
			break;

		}

	}

}
