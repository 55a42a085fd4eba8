/*
 * A one-shot stage action that plays the fail sound. act returns true on its first call, so the
 * owning actor drops it right after playing.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;

class FailSoundAction extends Action {
    final ResultStage screen;

    FailSoundAction(ResultStage screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        SoundManager.playSound(AssetLoader.manager.get("sound/fail.ogg", Sound.class));
        return true;
    }
}
