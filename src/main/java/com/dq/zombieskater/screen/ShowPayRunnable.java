/*
 * Posted by MenuStage's back-key handler to start buying shop item 9 through PayActivity; the
 * stored stage is not read.
 */
package com.dq.zombieskater.screen;

import com.dq.zombieskater.activity.PayActivity;
import com.dq.zombieskater.popup.ShopItem;
import com.dq.zombieskater.main.MainActivity;

class ShowPayRunnable implements Runnable{

	final MenuStage stage;
	ShowPayRunnable(MenuStage stage){
		this.stage=stage;
	}
	@Override
	public void run() {
    	PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[9]);
	}
	
}
