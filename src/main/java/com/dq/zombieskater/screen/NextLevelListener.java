/*
 * Handles the result screen's next button. It plays the click sound, stops the level music only if
 * the pending music is playing, and then either advances straight to the next level or opens the
 * props screen.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.data2.SoundManager;

class NextLevelListener extends ChangeListener {
    final ResultStage screen;

    NextLevelListener(ResultStage screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
        if (AssetLoader.pendingMusic != null && AssetLoader.pendingMusic.isPlaying()) {
            SoundManager.stopLevelMusic();
        }

        // At level 24 the props screen is skipped and nextLevel is called directly; every other
        // level goes through propsScreen.open.
        if (GameApp.getGameScreen().level == 24) {
            GameApp.getGameScreen().nextLevel();
        } else {
            this.screen.propsScreen.open();
        }

    }
}
