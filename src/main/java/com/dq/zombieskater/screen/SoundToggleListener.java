/*
 * A click handler for the sound button that sets both the sound and the music preference from the
 * button's checked state, then stops or resumes the menu music to match.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.data2.SoundManager;

class SoundToggleListener extends ClickListener {
    final LevelSelectScreen parent;

    SoundToggleListener(LevelSelectScreen parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A checked button means muted, so an unchecked button turns both sound and music on.
        boolean enableSound = !parent.soundButton.isChecked();
        SaveData.setSoundEnabled(enableSound);
        SaveData.setMusicEnabled(enableSound);
        if (!enableSound) {
            SoundManager.stopMenuMusic();
        } else {
            SoundManager.resumeMenuMusic();
        }
        // The click sound plays last, after the new setting has been stored and the music changed.
        SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
    }
}
