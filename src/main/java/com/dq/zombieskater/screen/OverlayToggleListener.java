/*
 * A change listener that plays the click sound and puts back the overlay recorded in sceneIndex,
 * fading it in over 0.2 s. It then clears the index to 0.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;

class OverlayToggleListener extends ChangeListener {
    final LevelSelectScreen parent;

    OverlayToggleListener(LevelSelectScreen parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));

        // A value of 1 restores levelGroup and 2 restores levelPages; any other value adds
        // nothing, but the index is still reset below.
        switch (parent.sceneIndex) {
            case 1:
                // addActor puts the group on top of the stage; fadeIn animates from the group's
                // current alpha, so the fade shows only if that alpha is below 1.
                parent.stage.addActor(parent.levelGroup);
                parent.levelGroup.addAction(Actions.fadeIn(.2f));
                break;
            case 2:
                parent.stage.addActor(parent.levelPages);
                parent.levelPages.addAction(Actions.fadeIn(.2f));
                break;
        }

        parent.sceneIndex = 0;
    }
}
