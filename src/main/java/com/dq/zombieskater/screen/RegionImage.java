/*
 * An image that draws the top part of settingBackRegion and crops it, rather than stretching it,
 * when its height changes.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

class RegionImage extends Image {

    final LevelSelectScreen parent;

    RegionImage(LevelSelectScreen parent) {
        super();
        this.parent = parent;
    }

    // Crops the drawn region to the new height instead of stretching it
    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        // The width is set to the region's full width whatever width the layout asked for.
        setWidth(parent.settingBackRegion.getRegionWidth());
        float newHeight = height;

        // The height is cast to whole pixels taken from the region's top, so a height of 120.7
        // shows the first 120 rows.
        TextureRegion newR = new TextureRegion(parent.settingBackRegion, 0, 0, parent.settingBackRegion.getRegionWidth(), (int)newHeight);
        TextureRegionDrawable drawable = new TextureRegionDrawable();
        drawable.setRegion(newR);
        setDrawable(drawable);
    }
}
