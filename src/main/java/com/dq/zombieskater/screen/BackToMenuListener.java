/*
 * Handles the result screen's menu button by playing the click sound, stopping the level music,
 * pausing the level and switching to the loading screen.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.data2.SoundManager;

class BackToMenuListener extends ChangeListener {
    final ResultStage screen;

    BackToMenuListener(ResultStage screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
        SoundManager.stopLevelMusic();
        this.screen.gameScreen.pauseLevel();
        // requestScreen(0) queues the menu assets and sets the target before setScreen, so the
        // loading screen's render opens level select once they finish.
        GameApp.getLoadingScreen().requestScreen(0);
        GameApp.getGameScreen().clearFlag();
        this.screen.gameScreen.game.setScreen(GameApp.getLoadingScreen());
    }
}
