/*
 * Takes the level select screen back to the main menu. On a change event it plays the button sound
 * and locks levelGroup. It then slides backgroundGroup up 480 units, fades the shop and hides the
 * score and achievement panels. Finally it fades levelGroup and, 0.4 seconds later, hands off to
 * ShowMenuRunnable through PostMenuRunnableAction.
 */
package com.dq.zombieskater.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;

class ExitPanelChangeListener extends ChangeListener {
    final LevelSelectScreen screen;
    /**
     * Set on the first accepted event and cleared only by ShowMenuRunnable, so repeated presses
     * during the exit animation are ignored.
     */
    boolean triggered = false;

    ExitPanelChangeListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {

        // The event is also ignored while levelGroup still has actions running.
        if (screen.levelGroup.getActions().size == 0 && !triggered) {
            SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
            triggered = true;
            screen.levelGroup.setTouchable(Touchable.disabled);
            screen.backgroundGroup.addAction(moveBy(0, 480.0f, 0.3f));
            screen.shopGroup.addAction(fadeOut(0.2f));
            screen.bestScoreGroup.setVisible(false);
            screen.achievementGroup.setVisible(false);
            // A 0.2 s fade plus a 0.2 s delay means the menu swap starts 0.4 s after the press.
            screen.levelGroup.addAction(sequence(
                    fadeOut(0.2f),
                    delay(0.2f),
                    new PostMenuRunnableAction(ExitPanelChangeListener.this)));
        }
    }
}
