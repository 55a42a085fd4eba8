/*
 * Starts play from the starting-props screen. It first reports spending and each bought prop to
 * analytics. Opened from the level menu, it starts the selected level if that level is open.
 * Opened from a result stage, it advances to the next level if that level is unlocked. In both
 * cases a locked level leads to the purchase flow for shop item 10.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.dq.zombieskater.activity.PayActivity;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.main.MainActivity;
import com.dq.zombieskater.popup.ShopItem;
import com.umeng.analytics.game.UMGameAgent;

class PropsStartListener extends ChangeListener {
	final PropsScreen screen;
	
	PropsStartListener(PropsScreen screen) {
		this.screen = screen;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// All the spending is reported as one purchase with a count of 1 and the spent amount as
		// its value.
		if (screen.spent > 0){
			UMGameAgent.buy("buy_starting_prop", 1, screen.spent);
		}
		if (screen.ironBought) {
			UMGameAgent.onEvent(MainActivity.getActivityContext(), "buy_starting_prop", "开场道具-磁铁");
		}
		if (screen.conveyBought) {
			UMGameAgent.onEvent(MainActivity.getActivityContext(), "buy_starting_prop", "开场道具-传送");
		}
		if (screen.runawayBought) {
			UMGameAgent.onEvent(MainActivity.getActivityContext(), "buy_starting_prop", "开场道具-暴走");
		}
		
		
		// Opened from the level menu: the scene and level are read from the menu screen.
		if (screen.menu != null) {
			// The first level of scene 0 is always allowed. Other levels are checked with
			// one-based numbers, so scene value 1 with selected level 3 checks isLevelUnlocked(2,
			// 4).
			if ((GameApp.getLevelSelectScreen().getCurrentScene().getValue() == 0 
					&& GameApp.getLevelSelectScreen().getSelectedLevel() == 0)
					|| SaveData.isLevelUnlocked(GameApp.getLevelSelectScreen().getCurrentScene().getValue() + 1, GameApp.getLevelSelectScreen().getSelectedLevel() + 1)) {
				// The props screen closes before the level starts.
				screen.close();
				screen.menu.startSelectedLevel();
			}
			else {
				// With props index 5 unlocked, showMoreGames chooses between popup 10 with a true
				// flag and a direct purchase of ShopItem.ITEMS[10]. Otherwise popup 10 opens with
				// a false flag.
				if (SaveData.isPropsUnlocked(5)) {
					if (VerConfig.showMoreGames) {
						PaymentPopup.showInGroup(screen, 10, true);
					}
					else {
						PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[10]);
					}
						
				}
				else {
					PaymentPopup.showInGroup(screen, 10, false);
				}
			}
		}
		else if (screen.resultStage != null) {
			
			// the last level of a chapter (24) continues with the first level of the next chapter
			if (GameApp.getGameScreen().level != 24) {
				// Checks the next level in the same chapter. For level 7 of chapter 2, that is
				// isLevelUnlocked(2, 8).
				if (SaveData.isLevelUnlocked(GameApp.getGameScreen().chapter, GameApp.getGameScreen().level + 1)) {
					SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
					SoundManager.stopMenuMusic();
					// The music is switched before the level changes, so the next level starts
					// with its own track.
					SoundManager.restartLevelMusic();
					
					if (GameApp.getGameScreen() != null) {
						GameApp.getGameScreen().hud.resetTutorial();
					}
					
					screen.close();
					screen.resultStage.gameScreen.nextLevel();
					screen.resultStage.gameScreen.hud.refreshTotalDistance();
					// The early return keeps the purchase flow below for the case where the next
					// level is locked.
					return;
				}
			}
			else {
				// After level 24 the check moves to level 1 of the following chapter.
				if (SaveData.isLevelUnlocked(GameApp.getGameScreen().chapter + 1, 1)) {
					SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
					SoundManager.stopMenuMusic();
					SoundManager.restartLevelMusic();
					
					if (GameApp.getGameScreen() != null) {
						GameApp.getGameScreen().hud.resetTutorial();
					}
					
					screen.close();
					screen.resultStage.gameScreen.nextLevel();
					screen.resultStage.gameScreen.hud.refreshTotalDistance();
					return;
				}
			}

			
			// purchasePending is set only on the result-stage path, before the purchase opens.
			PropsScreen.purchasePending = true;
			if (SaveData.isPropsUnlocked(5)) {
				if (VerConfig.showMoreGames) {
					PaymentPopup.showInGroup(screen, 10, true);
				}
				else {
					PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[10]);
				}
					
			}
			else {
				PaymentPopup.showInGroup(screen, 10, false);
			}
		}
	}
}
