/*
 * A scene2d Drawable that draws several texture regions from one origin, each shifted by its own
 * offset. Each region is drawn at its native pixel size, whatever width and height the caller asks
 * for. After enableScale, regions are drawn 1.1 times larger about their own centres. Every size
 * and padding getter returns 0 and every setter does nothing, so layout code sees no minimum size.
 */
package com.dq.zombieskater.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class MultiRegionDrawable implements Drawable {

	TextureRegion[] regions;
	Vector2[] offsets;
	boolean scaled = false;

	/**
	 * Each region starts with a zero offset, so all regions share the drawing origin until
	 * setOffsets is called.
	 */
	public MultiRegionDrawable(TextureRegion... regions) {
		this.regions = new TextureRegion[regions.length];
		this.offsets = new Vector2[regions.length];
		for (int i = 0; i < regions.length; i++) {
			this.regions[i] = regions[i];
			this.offsets[i] = new Vector2(0, 0);
		}

		if (regions.length == 1) {
			setOffsets(new Vector2[] { new Vector2(0, 0) });
		}

	}

	@Override
	public void draw(Batch batch, float x, float y, float width,
			float height) {
		if (scaled) {
			for (int i = 0; i < regions.length; i++) {
				// The rotation origin is half the region size in integer division, so the 1.1f
				// scale grows about the centre; a 101x40 region uses origin (50,20).
				batch.draw(regions[i], x + offsets[i].x, y + offsets[i].y,
						regions[i].getRegionWidth() / 2,
						regions[i].getRegionHeight() / 2,
						regions[i].getRegionWidth(),
						regions[i].getRegionHeight(), 1.1f, 1.1f, 0);
			}
		} else {
			for (int i = 0; i < regions.length; i++) {
				batch.draw(regions[i], x + offsets[i].x, y + offsets[i].y,
						regions[i].getRegionWidth(),
						regions[i].getRegionHeight());
			}
		}

	}

	@Override
	public float getBottomHeight() {
		return 0;
	}

	@Override
	public float getLeftWidth() {
		return 0;
	}

	/**
	 * There is no check on the array length, so this needs at least one region.
	 */
	public float getFirstRegionHeight() {
		return regions[0] == null ? 0 : regions[0].getRegionHeight();
	}

	public float getFirstRegionWidth() {
		return regions[0] == null ? 0 : regions[0].getRegionWidth();
	}

	@Override
	public float getMinHeight() {
		return 0;
	}

	@Override
	public float getMinWidth() {
		return 0;
	}

	@Override
	public float getRightWidth() {
		return 0;
	}

	@Override
	public float getTopHeight() {
		return 0;
	}

	@Override
	public void setLeftWidth(float leftWidth) {
	}

	@Override
	public void setRightWidth(float rightWidth) {
	}

	@Override
	public void setTopHeight(float topHeight) {
	}

	@Override
	public void setBottomHeight(float bottomHeight) {
	}

	@Override
	public void setMinWidth(float minWidth) {
	}

	@Override
	public void setMinHeight(float minHeight) {
	}

	public void enableScale() {
		scaled = true;

	}

	/**
	 * The array is copied, but the Vector2 objects are shared with the caller. draw indexes
	 * offsets by region, so the new array needs at least as many entries as there are regions.
	 */
	public void setOffsets(Vector2[] offsets) {
		this.offsets = new Vector2[offsets.length];
		for (int i = 0; i < offsets.length; i++) {
			this.offsets[i] = offsets[i];
		}
	}
}
