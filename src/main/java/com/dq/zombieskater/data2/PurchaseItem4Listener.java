/*
 * Reacts to a widget change for shop item 4 and does nothing while the reward dialog is showing or
 * closing. In chapter 1, level 1, before help is marked shown, ignore mode starts for free and
 * finishHint4 is called. Otherwise one stored unit is spent, or, with none left, the reward dialog
 * or a purchase opens.
 */
package com.dq.zombieskater.data2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.dq.zombieskater.actors.ActorPool;
import com.dq.zombieskater.activity.PayActivity;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.main.MainActivity;
import com.dq.zombieskater.popup.ShopItem;
import com.umeng.analytics.game.UMGameAgent;

class PurchaseItem4Listener extends ChangeListener {

	final GameStage owner;

	PurchaseItem4Listener(GameStage owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {

		if ((GameApp.getGameScreen().reward.showing || GameApp.getGameScreen().reward.closing)) {
			return;
		}
		
		// hint
		if(!SaveData.isHelpShown() && owner.gameScreen.getLevel() == 1
				&& owner.gameScreen.getChapter() == 1) {

			// Free here: neither the counter nor the saved stock changes, and once hint4Done is
			// set, ignore mode does not start again.
			if(!owner.hint4Done) {
				ActorPool.startIgnoreMode();
			}
			owner.finishHint4();
		} else {
			// The in-stage counter and the saved count drop together, and then the use is recorded
			// with UMGameAgent.
			if (owner.ignoreCounter.getValue() > 0) {
				owner.ignoreCounter.addValue(-1);
				SaveData.consumeIgnore();
				ActorPool.startIgnoreMode();
				
				UMGameAgent.use(ShopItem.ITEMS[4].key, 1,
						1);
			} else {
				boolean full = VerConfig.showMoreGames;
				// VerConfig.showMoreGames selects the reward dialog for item 4 instead of buying
				// through PayActivity.
				if(full) {
					GameApp.getGameScreen().showReward(4, true);
				} else {
					MainActivity activity = MainActivity
							.getInstance();
					PayActivity.buy(activity, ShopItem.ITEMS[4]);
				}

			}
		}
	}
}
