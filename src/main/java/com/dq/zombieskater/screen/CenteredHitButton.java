/*
 * A button whose hit test covers a box larger than its drawn bounds, so a small target is easier
 * to press.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

class CenteredHitButton extends Button {
    final LevelSelectScreen parent;

    CenteredHitButton(LevelSelectScreen parent, Drawable up, Drawable down) {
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
        // Local x is accepted from -width up to width, and y from -height up to twice the height;
        // for a 40x20 button that is x in [-40,40) and y in [-20,40), six times the drawn area.
        if (x >= -getWidth() && x < getWidth() && y >= -getHeight() && y < getHeight() * 2) {
            return this;
        } else {
            return null;
        }
    }
}
