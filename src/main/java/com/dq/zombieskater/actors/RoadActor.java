/*
 * Shows one large ground piece from the level atlas as an Image that can be stretched vertically.
 * setRoad picks the region for a numeric type, mirroring some by flipping a copy, and then calls
 * setHeight. setHeight turns the region into a NinePatch whose one-row middle band stretches to
 * reach the requested height. release hides the piece for reuse, and setPosition places the image
 * relative to its current height.
 */
package com.dq.zombieskater.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.dq.zombieskater.com.assets.AssetLoader;

public class RoadActor extends Actor {
	
	public int roadType = -1;
	
	public RoadActor linkedRoad;
	
	public boolean isEmpty = false;
	
	public Image image;
	
	public RoadActor(  ) {
		this.image = new Image();
	}
	
	/**
	 * Uses the same lookup as RailActor: the region comes from pic/level<level>.atlas in
	 * AssetLoader.manager.
	 */
	private TextureRegion findRegion(int level, String regionName) {
		TextureAtlas atlas = AssetLoader.manager.get("pic/level" + level + ".atlas", TextureAtlas.class);
		return atlas.findRegion(regionName);
	}


	@Override
	public void draw(Batch batch, float parentAlpha) {
		image.draw(batch, parentAlpha);
	}


	@Override
	public float getX(  ) {
		return image.getX();
	}


	@Override
	public float getY(  ) {
		return image.getY();
	}

	/**
	 * a_road2等大块地面 高度固定为685
	 */
	public void setRoad(int level, int type) {
	
		TextureRegion region = null;
		// The type and isEmpty are updated even when the default branch throws.
		this.roadType = type;
		this.isEmpty = false;
		// Mirrored types wrap the shared atlas region in a new TextureRegion before flipping, so
		// other users of that region are not flipped.
		switch (type) {
		case 2013053011: {
			region = new TextureRegion(findRegion(level, "a_road5"));
			region.flip(true, false);
			break;
		}
		case 2013053012: {
			region = findRegion(level, "a_road5");
			break;
		}
		case 2013053022: {
			region = findRegion(level, "a_road2a");
			break;
		}
		case 2013053023: {
			region = findRegion(level, "a_road2b");
			setHeight(485);
			break;
		}
		case 2013053024: {
			region = findRegion(level, "a_road2c");
			break;
		}
		case 2013053025: {
			region = findRegion(level, "a_road2c");
			region = new TextureRegion(region);
			region.flip(true, false);
			break;
		}
		case 2013053026: {
			region = findRegion(level, "a_road2b");
			region = new TextureRegion(region);
			region.flip(true, false);
			break;
		}
		case 2013053027: {
			region = findRegion(level, "a_road2a");
			region = new TextureRegion(region);
			region.flip(true, false);
			break;
		}
		case 2013053028: {
			region = findRegion(level, "a_road1a");
			break;
		}
		
		case 2013053029: {
			region = findRegion(level, "a_road1b");
			break;
		}
		case 2013053030: {
			region = new TextureRegion(findRegion(level, "a_road1a"));
			region.flip(true, false);
			break;
		}
		// An unknown type throws before applyRegion, so the image keeps its previous drawable.
		default:
			throw new GdxRuntimeException("region null in RoadActor");
		}
		
		this.applyRegion(region);
		// Runs after applyRegion, so the drawable is a TextureRegionDrawable and setHeight takes
		// its first branch.
		setHeight(685);
		image.setVisible(true);
	}
	
	private void applyRegion(TextureRegion region) {
		
		image.setDrawable(new TextureRegionDrawable(region));
		image.setWidth(region.getRegionWidth());
		image.setHeight(region.getRegionHeight());
		image.setVisible(true);
	}

	/**
	 * Hides the image and marks the actor free; the NinePatch drawable stays until the next
	 * setRoad replaces it.
	 */
	public void release() {
		this.roadType = -1;
		isEmpty = true;
		image.setVisible(false);
	}
	
	/**
	 * set ninepatch's middle band height
	 */
	@Override
	public void setHeight(float height) {
		
		// A drawable of neither kind, such as none on a fresh actor, makes the call do nothing;
		// the actor's own height is never set here.
		if(this.image.getDrawable() instanceof TextureRegionDrawable) {
			TextureRegionDrawable mydrawable = (TextureRegionDrawable) image.getDrawable();
			TextureRegion region = mydrawable.getRegion();			
			// The left and right bands keep one column each, the top band takes every row but the
			// last, and the bottom band is empty, so only the last row stretches. For a 300-pixel
			// region, the top is 299, the middle is 1 and diff is 298, so height 685 gives a
			// middle band of 387.
			NinePatch patch = new NinePatch(region, 1, 1, region.getRegionHeight()-1, 0);			
			float diff = patch.getTopHeight() - patch.getMiddleHeight();			

			patch.setMiddleHeight(height - diff);

			this.image.setDrawable(new NinePatchDrawable(patch));
			image.setHeight(height);
			return;
		}
		
		// Later calls resize the existing patch in place, so the same sum is applied to the
		// top band and the one row the middle band was built from.
		if(image.getDrawable() instanceof NinePatchDrawable) {
			NinePatchDrawable drawable = (NinePatchDrawable) image.getDrawable();
			NinePatch patch = drawable.getPatch();
			float diff = patch.getTopHeight() - 1;
			patch.setMiddleHeight(height - diff);
			this.image.setDrawable(new NinePatchDrawable(patch));
			this.image.setHeight(height);
		}
	}

	
	/**
	 * y - height/2 - 100
	 */
	@Override
	public void setPosition(float x, float y) {
		// With a 685-high image, y = 300 gives a bottom edge of 300 - 342.5 - 100 = -142.5.
		float y2 = y - image.getHeight() / 2 -100;
		image.setPosition(x,y2);
	}

	

}
