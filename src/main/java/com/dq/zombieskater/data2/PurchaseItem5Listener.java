/*
 * Reacts to a widget change for shop item 5, which starts pass-through mode, and does nothing
 * while the reward dialog shows or closes. In chapter 1, level 1, before help is marked shown, the
 * use is free and finishHint5 is called. Otherwise one stored unit is spent, or the reward dialog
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

class PurchaseItem5Listener extends ChangeListener {

	final GameStage owner;

	PurchaseItem5Listener(GameStage owner) {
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

			// The free use still needs a closed result stage, a positive counter and hint5Done
			// unset, and it takes nothing from the counter.
			if(!GameApp.getGameScreen().resultStage.isOpen()) {
				if(owner.passThroughCounter.getValue() > 0 && !owner.hint5Done) {
					ActorPool.startPassThrough();
				}

			}
			owner.finishHint5();
		} else if (!GameApp.getGameScreen().resultStage.isOpen()
				&& owner.passThroughCounter.getValue() > 0) {
			owner.passThroughCounter.addValue(-1);
			SaveData.consumePassthrough();
			ActorPool.startPassThrough(); 
			
			UMGameAgent.use(ShopItem.ITEMS[5].key, 1,
					1);
		} else {
			// Reached when the counter is zero, and also while the result stage is open, even with
			// stock left.
			boolean full = VerConfig.showMoreGames;
			if(full) {
				GameApp.getGameScreen().showReward(5, true);
			} else {
				MainActivity activity = MainActivity
						.getInstance();
				PayActivity.buy(activity, ShopItem.ITEMS[5]);
			}

		}
	}
}
