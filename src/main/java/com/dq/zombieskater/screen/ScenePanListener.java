/*
 * Drives the three-world carousel on the level select screen from touch gestures. touchDown resets
 * the drag state and hides the overlays. pan moves all three worldGroups together and rescales
 * each by its distance from the centre slot, and fling records the horizontal speed. touchUp then
 * either commits a move to the neighbouring world or springs back through animateSceneSlide,
 * updating currentScene, the highlight and the achievement panel. scrollOffset and flingVelocity
 * carry state from touchDown through pan and fling to touchUp, and tap opens the level pages of
 * the current world when it is unlocked.
 */
package com.dq.zombieskater.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.data2.SoundManager;

class ScenePanListener extends ActorGestureListener {
    final LevelSelectScreen screen;

    // pan horizontally by more than 60 pixels to go to next/previous scene
    final float swipeThreshold;

    // scroll position relative to starting position
    float scrollOffset;

    // left coordinate of the current scene
    float centerX;

    // page width including padding
    float pageWidth;

    // speed of fling
    float flingVelocity;

    ScenePanListener(LevelSelectScreen screen) {
        this.screen = screen;
        swipeThreshold = 60;
        scrollOffset = 0;
        // Centres the first world image across 800 units. For an image 400 wide, centerX is (800 -
        // 400) / 2 = 200 and pageWidth is 200 + 400 = 600, the spacing between neighbouring
        // worlds.
        centerX = (800.0f - screen.worldImages[0].getWidth()) / 2;
        pageWidth = centerX + screen.worldImages[0].getWidth();
        flingVelocity = 0;
    }

    /**
     * Springs all three worldGroups back by -scrollOffset, undoing the drag, and eases each to its
     * resting scale for currentScene. The duration is half a second per page of travel: with
     * pageWidth 600 and scrollOffset 150 it is 0.5 * 150 / 600 = 0.125 s.
     */
    private void animateSceneSlide() {

        float dist = -scrollOffset;
        float duration = 0.5f * Math.abs(dist) / pageWidth;
        float[] arr = new float[3];

        // arr holds each world's resting scale by its distance from currentScene: tintColors[0]
        // for the centred world, [1] for a neighbour and [2] for two steps away. The loop below
        // treats the world given tintColors[0] as the centred one.
        switch (screen.currentScene) {
            case Forest:
                arr[0] = LevelSelectScreen.tintColors[0];
                arr[1] = LevelSelectScreen.tintColors[1];
                arr[2] = LevelSelectScreen.tintColors[2];
                break;

            case Snow:
                arr[0] = LevelSelectScreen.tintColors[1];
                arr[1] = LevelSelectScreen.tintColors[0];
                arr[2] = LevelSelectScreen.tintColors[1];
                break;

            case Desert:
                arr[0] = LevelSelectScreen.tintColors[2];
                arr[1] = LevelSelectScreen.tintColors[1];
                arr[2] = LevelSelectScreen.tintColors[0];
                break;
        }


        for (int i = 0; i < 3; i++) {
            // Worlds that are not centred only slide and rescale.
            if (arr[i] != LevelSelectScreen.tintColors[0]) {
                screen.worldGroups[i].addAction(parallel(moveBy(dist, 0, duration), scaleTo(arr[i], arr[i], duration)));
            } else {
                // After a drag under 5 units the centred world simply returns to scale 1. A longer
                // drag lands it at its resting scale and then grows it by 0.1 with an elastic
                // ease.
                if (Math.abs(dist) < 5) {
                    screen.worldGroups[i].addAction(parallel(moveBy(dist, 0, duration), scaleTo(1, 1, duration)));
                } else {
                    screen.worldGroups[i].addAction(sequence(
                            parallel(moveBy(dist, 0, duration), scaleTo(arr[i], arr[i], duration)),
                            scaleBy(0.1f, 0.1f, 0.3f, Interpolation.elasticOut)));
                }
            }
        }
    }

    /**
     * Only the horizontal speed is kept. touchDown clears it, so a release without a fling uses 0
     * in touchUp's duration formula.
     */
    @Override
    public void fling(InputEvent event, float velocityX, float velocityY, int button) {
        flingVelocity = velocityX;
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

        // shift is how far the worlds move for this event. It stays 0 in both edge branches, so
        // the carousel cannot be dragged past the first or last world.
        float shift = 0;

        // 先根當前位置跟即將滾動的位置來判斷是否需要振動
        if (screen.currentScene == Var.Scenes.Forest && (scrollOffset > (centerX / 5) && deltaX > 0)) {

            // Dragging right from Forest beyond centerX / 5 only vibrates; scrollOffset and the
            // worlds stay where they are.
            Gdx.input.vibrate(50);

        } else if (screen.currentScene == Var.Scenes.Desert && scrollOffset < (-centerX / 5) && deltaX < 0) {

            // The same limit applies to leftward drags at Desert, and zeroing deltaX makes shift
            // 0.
            deltaX = 0;
            Gdx.input.vibrate(50);
            shift = deltaX;

        } else {
            // scrollOffset accumulates the drag so touchUp can compare it with swipeThreshold and
            // know how far to slide.
            scrollOffset += deltaX;
            shift = deltaX;
        }

        for (int i = 0; i < 3; i++) {
            screen.worldGroups[i].setPosition(screen.worldGroups[i].getX() + shift, screen.worldGroups[i].getY());
        }

        for (int i = 0; i < 3; i++) {
            // Scale falls off linearly with distance from centerX. At centerX it is 1 and one full
            // pageWidth away it is 1 - 0.4 = 0.6, so a world dragged toward the centre grows as it
            // nears it.
            screen.worldGroups[i].setScale(1 - 0.4f * Math.abs(centerX - screen.worldGroups[i].getX()) / pageWidth);
        }
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {

        // The sound plays on every tap, whether or not the world is unlocked.
        SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));

        // The arrows are set before the unlock check, so they change even when the world is
        // locked.
        if (screen.currentPage == Var.LevelPage.First) {
            screen.pageLeftArrow.setVisible(false);
            screen.pageRightArrow.setVisible(true);
        }

        // 已解锁或是第一个场景才允许点击
        if (SaveData.getScene(screen.currentScene.getValue() + 1) != 0 || screen.currentScene == Var.Scenes.Forest) {
            // 场景淡出后,淡入关卡选择画面
            screen.levelGroup.addAction(sequence(parallel(
                    fadeOut(0.2f), new FadeOutAction(ScenePanListener.this)),
                    new PostRunnableAction(ScenePanListener.this)));
        }
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Each touch starts a fresh drag, so scrollOffset measures only this gesture.
        scrollOffset = 0;
        flingVelocity = 0;

        screen.highlightImage.setVisible(false);
        screen.bestScoreGroup.addAction(parallel(fadeOut(0.1f), scaleTo(0.2f, 0.2f, 0.1f)));
        screen.achievementGroup.addAction(parallel(fadeOut(0.1f), scaleTo(0.2f, 0.2f, 0.1f)));
        screen.leftArrow.setVisible(false);
        screen.rightArrow.setVisible(false);

        // 禁用触控事件
        screen.levelRowGroup.setTouchable(Touchable.disabled);
        LevelSelectScreen.payOkImage.setTouchable(Touchable.disabled);
    }

    /**
     * Chooses the final world from scrollOffset and currentScene and starts the slide actions. It
     * then sets currentScene to the target and moves the highlight to its index, and the computed
     * duration also times showAchievement.
     */
    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

        // 触控事件恢复
        screen.levelRowGroup.setTouchable(Touchable.enabled);

        float duration = 0;
        // Past swipeThreshold in either direction the release commits to a neighbour, except an
        // outward swipe at either end, which springs back.
        if (Math.abs(scrollOffset) > swipeThreshold) { // next scene

            switch (screen.currentScene) {
                case Forest:
                    // Forest has no world to its left, so a rightward swipe springs back and the
                    // highlight stays at 0.
                    if (scrollOffset > 0) {
                        duration = Math.abs(-scrollOffset) / pageWidth;
                        animateSceneSlide();
                        screen.moveHighlightTo(0, duration);
                    } else {
                        // dist is what remains of one page after the drag. With pageWidth 600 and
                        // scrollOffset -150, dist is -450 and, with no fling, duration is 0.5 *
                        // 450 / 600 = 0.375 s; a 2500 fling cuts it by 0.5 * 0.2 * 2500 / 5000 =
                        // 0.05 s.
                        float dist = -pageWidth - scrollOffset;
                        duration = 0.5f * (Math.abs(dist) / pageWidth - 0.2f * Math.abs(flingVelocity) / 5000);
                        // Forest to Snow: group 1 takes the centre scale and bounces, while groups
                        // 0 and 2 become its neighbours with tintColors[1].
                        screen.worldGroups[0].addAction(
                                parallel(
                                        moveBy(dist, 0, duration),
                                        scaleTo(LevelSelectScreen.tintColors[1], LevelSelectScreen.tintColors[1], duration)
                                )
                        );
                        screen.worldGroups[1].addAction(
                                sequence(
                                        parallel(moveBy(dist, 0, duration),
                                                scaleTo(LevelSelectScreen.tintColors[0], LevelSelectScreen.tintColors[0], duration)),
                                        scaleBy(0.1f, 0.1f, .3f, Interpolation.elasticOut)
                                )
                        );
                        screen.worldGroups[2].addAction(parallel(
                                        moveBy(dist, 0, duration),
                                        scaleTo(LevelSelectScreen.tintColors[1], LevelSelectScreen.tintColors[1], duration)
                                )
                        );
                        screen.currentScene = Var.Scenes.Snow;
                        screen.moveHighlightTo(1, duration);
                    }
                    break;

                case Snow:
                    if (scrollOffset > 0) {
                        // Snow back to Forest: everything moves right by the rest of a page. Group
                        // 0 is centred and bounces, and group 2 ends two steps away with
                        // tintColors[2].
                        float dist = pageWidth - scrollOffset;
                        duration = 0.5f * (Math.abs(dist) / pageWidth - 0.2f * Math.abs(flingVelocity) / 5000);
                        screen.worldGroups[0].addAction(
                                sequence(parallel(
                                        moveBy(dist, 0, duration),
                                        scaleTo(LevelSelectScreen.tintColors[0], LevelSelectScreen.tintColors[0], duration)),
                                        scaleBy(0.1f, 0.1f, .3f, Interpolation.elasticOut)
                                )
                        );
                        screen.worldGroups[1].addAction(parallel(
                                        moveBy(dist, 0, duration),
                                        scaleTo(LevelSelectScreen.tintColors[1], LevelSelectScreen.tintColors[1], duration)
                                )
                        );
                        screen.worldGroups[2].addAction(parallel(
                                        moveBy(dist, 0, duration),
                                        scaleTo(LevelSelectScreen.tintColors[2], LevelSelectScreen.tintColors[2], duration)
                                )
                        );
                        screen.currentScene = Var.Scenes.Forest;
                        screen.moveHighlightTo(0, duration);
                    } else {
                        // Snow to Desert: moving left by the rest of a page centres group 2, and
                        // group 0 ends two steps away.
                        float dist = -pageWidth - scrollOffset;
                        duration = 0.5f * (Math.abs(dist) / pageWidth - 0.2f * Math.abs(flingVelocity) / 5000);
                        screen.worldGroups[0].addAction(
                                parallel(moveBy(dist, 0, duration),
                                        scaleTo(LevelSelectScreen.tintColors[2], LevelSelectScreen.tintColors[2], duration))
                        );
                        screen.worldGroups[1].addAction(
                                parallel(moveBy(dist, 0, duration),
                                        scaleTo(LevelSelectScreen.tintColors[1], LevelSelectScreen.tintColors[1], duration))
                        );
                        screen.worldGroups[2].addAction(
                                sequence(parallel(
                                                moveBy(dist, 0, duration),
                                                scaleTo(LevelSelectScreen.tintColors[0], LevelSelectScreen.tintColors[0], duration)
                                        ),
                                        scaleBy(0.1f, 0.1f, .3f, Interpolation.elasticOut)));
                        screen.currentScene = Var.Scenes.Desert;
                        screen.moveHighlightTo(2, duration);
                    }
                    break;

                case Desert:
                    // Desert has no world to its right, so a leftward swipe springs back and the
                    // highlight stays at 2.
                    if (scrollOffset < 0) {
                        duration = Math.abs(-scrollOffset) / pageWidth;
                        animateSceneSlide();
                        screen.moveHighlightTo(2, duration);
                    } else {
                        // Desert back to Snow uses the same layout as Forest to Snow, reached by a
                        // rightward move.
                        float dist = pageWidth - scrollOffset;
                        duration = 0.5f * (Math.abs(dist) / pageWidth - 0.2f * Math.abs(flingVelocity) / 5000);
                        screen.worldGroups[0].addAction(parallel(moveBy(dist, 0, duration),
                                scaleTo(LevelSelectScreen.tintColors[1], LevelSelectScreen.tintColors[1], duration)));
                        screen.worldGroups[1].addAction(sequence(
                                        parallel(moveBy(dist, 0, duration),
                                                scaleTo(LevelSelectScreen.tintColors[0], LevelSelectScreen.tintColors[0], duration)),
                                        scaleBy(0.1f, 0.1f, .3f, Interpolation.elasticOut)
                                )
                        );
                        screen.worldGroups[2].addAction(parallel(moveBy(dist, 0, duration),
                                scaleTo(LevelSelectScreen.tintColors[1], LevelSelectScreen.tintColors[1], duration)));
                        screen.currentScene = Var.Scenes.Snow;
                        screen.moveHighlightTo(1, duration);
                    }
                    break;
            }
        } else { // 小于最小的滑动距离
            // Short drags spring back to the current world, and the highlight returns to the index
            // from getValue().
            duration = Math.abs(-scrollOffset) / pageWidth;
            animateSceneSlide();
            screen.moveHighlightTo(screen.currentScene.getValue(), duration);
        }

        // Runs on every release; duration is 0 when the touch had no drag.
        screen.showAchievement(duration);
    }
}
