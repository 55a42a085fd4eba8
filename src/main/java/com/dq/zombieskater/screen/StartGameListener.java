/*
 * Handles the result screen's start or retry button. After the click sound, retry mode restarts
 * the music and the level and then calls pauseLevel. Otherwise the player gets a checkpoint popup
 * if any checkpoints are stored, or else an offer for shop item 14.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.dq.zombieskater.activity.PayActivity;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.main.MainActivity;
import com.dq.zombieskater.popup.ShopItem;
import com.dq.zombieskater.data2.SoundManager;

class StartGameListener extends ChangeListener {
    final ResultStage screen;

    StartGameListener(ResultStage screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
        if(this.screen.retryMode) {
            SoundManager.restartLevelMusic();
            this.screen.gameScreen.restartLevel();
            this.screen.gameScreen.pauseLevel();
        } else if(SaveData.getCheckPoints() > 0) {
            PaymentPopup.showInGroup(this.screen.popupGroup, 24, false);
        } else if(VerConfig.showMoreGames) {
            // Unlike the other result listeners, these popups are added to popupGroup rather than
            // to the stage root.
            PaymentPopup.showInGroup(this.screen.popupGroup, 14, true);
        } else {
            PayActivity.buy(MainActivity.getInstance(), ShopItem.ITEMS[14]);
        }

    }
}
