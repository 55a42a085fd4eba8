/*
 * Steps the carousel one world forward, toward Desert, when its actor is released, without any
 * dragging. touchDown plays the button sound and hides the highlight and the score and achievement
 * panels. touchUp hides the arrows, shifts all three worldGroups left by one pageWidth, gives each
 * its new scale, updates currentScene and the highlight, and shows the achievement panel. In
 * Desert no world moves, but showAchievement still runs.
 */
package com.dq.zombieskater.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.data2.SoundManager;

class SceneSwipeForwardListener extends ActorGestureListener {
    final LevelSelectScreen screen;

    final float pageWidth;
    final float stepRatio;
    float startX;

    SceneSwipeForwardListener(LevelSelectScreen screen) {
        this.screen = screen;
        startX = (800.0f - screen.worldImages[0].getWidth()) / 2;
        pageWidth = startX + screen.worldImages[0].getWidth();
        // Same derivation as in the back listener: with an image 400 wide, pageWidth is 600 and
        // each step lasts 200 / 600 * 2 ≈ 0.67 s.
        stepRatio = (startX / pageWidth) * 2;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {

        SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));

        screen.highlightImage.setVisible(false);
        screen.bestScoreGroup.addAction(parallel(fadeOut(0.1f), scaleTo(0.2f, 0.2f, 0.1f)));
        screen.achievementGroup.addAction(parallel(fadeOut(0.1f), scaleTo(0.2f, 0.2f, 0.1f)));
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The arrows are hidden on every release, even when no move follows.
        screen.leftArrow.setVisible(false);
        screen.rightArrow.setVisible(false);
        // Forest to Snow: group 1 lands at the centre scale and then grows by 0.1 with an elastic
        // ease, while groups 0 and 2 become neighbours.
        if (screen.currentScene == Var.Scenes.Forest) { // execute scene swipe animation
            screen.worldGroups[0].addAction(parallel(moveBy(-pageWidth, 0, stepRatio),
                    scaleTo(LevelSelectScreen.tintColors[1], LevelSelectScreen.tintColors[1], stepRatio)));
            screen.worldGroups[1].addAction(sequence(
                    parallel(moveBy(-pageWidth, 0, stepRatio),
                            scaleTo(LevelSelectScreen.tintColors[0], LevelSelectScreen.tintColors[0], stepRatio)),
                    scaleBy(0.1f, 0.1f, .3f, Interpolation.elasticOut)));
            screen.worldGroups[2].addAction(parallel(moveBy(-pageWidth, 0, stepRatio),
                    scaleTo(LevelSelectScreen.tintColors[1], LevelSelectScreen.tintColors[1], stepRatio)));
            screen.currentScene = Var.Scenes.Snow;
            screen.moveHighlightTo(1, stepRatio);
        } else if (screen.currentScene == Var.Scenes.Snow) { // execute scene swipe animation
            // Snow to Desert: group 2 is centred and bounces, and group 0 ends two steps away with
            // tintColors[2].
            screen.worldGroups[0].addAction(parallel(moveBy(-pageWidth, 0, stepRatio),
                    scaleTo(LevelSelectScreen.tintColors[2], LevelSelectScreen.tintColors[2], stepRatio)));
            screen.worldGroups[1].addAction(parallel(moveBy(-pageWidth, 0, stepRatio),
                    scaleTo(LevelSelectScreen.tintColors[1], LevelSelectScreen.tintColors[1], stepRatio)));
            screen.worldGroups[2].addAction(sequence(
                    parallel(moveBy(-pageWidth, 0, stepRatio),
                            scaleTo(LevelSelectScreen.tintColors[0], LevelSelectScreen.tintColors[0], stepRatio)),
                    scaleBy(0.1f, 0.1f, .3f, Interpolation.elasticOut)));
            screen.currentScene = Var.Scenes.Desert;
            screen.moveHighlightTo(2, stepRatio);
        }

        screen.showAchievement(stepRatio);
    }
}
