/*
 * A button whose hit test reaches past its drawn bounds, to the right and both above and below.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

class DoubleHitButton extends Button {
    final LevelSelectScreen parent;

    DoubleHitButton(LevelSelectScreen parent, Drawable up, Drawable down) {
        super(up, down);
        this.parent = parent;
    }

    // Touch area reaches beyond the button's own bounds
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Because && binds tighter than ||, the touch is refused when the button is hidden, or
        // when touchability is requested and the button isn't enabled.
        if (touchable && getTouchable() != Touchable.enabled || !isVisible())
            return null;
        // Local x runs from 0 up to twice the width, and y from -height up to twice the height; a
        // 40x20 button answers for x in [0,80) and y in [-20,40).
        if (x >= 0 && x < getWidth() * 2 && y >= -getHeight() && y < getHeight() * 2) {
            return this;
        } else {
            return null;
        }
    }
}
