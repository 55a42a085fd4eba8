/*
 * Shows one rail piece as an Image whose region comes from the current level's texture atlas.
 * setRail picks the region for a numeric type, mirroring some by flipping a copy, and sizes the
 * image to match. release hides the image and marks the actor free for a later setRail. Drawing
 * and the reported x and y all go through the image, and setPosition places the image so that y is
 * its vertical center.
 */
package com.dq.zombieskater.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.dq.zombieskater.com.assets.AssetLoader;

/**
 *横板关卡车道
 */
public class RailActor extends Actor {
	
	/**
	 * Holds -1 while no rail is set; setRail stores the requested type before looking it up, and
	 * release resets it.
	 */
	public int railType = -1;
	
	public RailActor linkedRail;
	
	/**
	 * Starts false; release sets it to true and setRail clears it again.
	 */
	public boolean isEmpty;
	
	/**
	 * Does all the drawing and holds the position; the methods here never use the actor's own x, y
	 * or size.
	 */
	public Image image;
	
	public RailActor() {
		// The image has no drawable until setRail runs, so drawing before then shows nothing.
		image = new Image();
	}
	
	
	/**
	 * Reads the region from pic/level<level>.atlas through AssetLoader.manager; for example, level
	 * 2 reads pic/level2.atlas, so that atlas must already be loaded.
	 */
	private TextureRegion findRegion(int level, String regionName) {
		TextureAtlas atlas = AssetLoader.manager.get("pic/level" + level + ".atlas", TextureAtlas.class);
		return atlas.findRegion(regionName);
	}


	@Override
	public void draw(Batch batch, float parentAlpha) {
		image.draw(batch, parentAlpha);
	}


	/**
	 * Reports the image's x, which setPosition moves, rather than the actor's own x.
	 */
	@Override
	public float getX(  ) {
		return image.getX();
	}


	/**
	 * Reports the image's lower edge, which sits half the image height below the y passed to
	 * setPosition.
	 */
	@Override
	public float getY(  ) {
		return image.getY();
	}
	
	public void setRail(int level, int railType) {
		this.railType = railType;
		// isEmpty is cleared before the switch; an unknown type throws below.
		this.isEmpty = false;
		TextureRegion myregion = null;
		// Each mirrored type reuses a plain type's region; for example, 2013053004 to 2013053006
		// mirror a_road10 c, b and a, the reverse order of 2013053001 to 2013053003.
		switch (railType) {
		case 2013053001: {
			myregion = findRegion(level, "a_road10_a");
			break;
		}
		case 2013053002: {
			myregion = findRegion(level, "a_road10_b");
			break;
		}
		case 2013053003: {
			myregion = findRegion(level, "a_road10_c");
			break;
		}
		case 2013053004: {
			myregion = findRegion(level, "a_road10_c");
			 // Flips a new TextureRegion on the same texture, so the atlas's shared region keeps
			 // its orientation for every other rail that uses it.
			 myregion = new TextureRegion(myregion);
			myregion.flip(true, false);
			break;
		}
		case 2013053005: {
			myregion = findRegion(level, "a_road10_b");
			 myregion = new TextureRegion(myregion);
			myregion.flip(true, false);
			break;
		}
		case 2013053006: {
			myregion = findRegion(level, "a_road10_a");
			 myregion = new TextureRegion(myregion);
			myregion.flip(true, false);
			break;
		}
		case 2013053007: {
			myregion = findRegion(level, "a_road12_a");
			break;
		}
		case 2013053008: {
			myregion = findRegion(level, "a_road12_b");
			break;
		}
		case 2013053009: {
			myregion = findRegion(level, "a_road12_a");
			 myregion = new TextureRegion(myregion);
			myregion.flip(true, false);
			break;
		}
		case 2013053010: {
			myregion = findRegion(level, "a_road4");
			break;
		}
		case 2013053013: {
			myregion = findRegion(level, "a_road7_a");
			break;
		}
		case 2013053014: {
			myregion = findRegion(level, "a_road7_b");
			break;
		}
		case 2013053015: {
			myregion = findRegion(level, "a_road7_a");
			myregion = new TextureRegion(myregion);
			myregion.flip(true, false);
			break;
		}
		case 2013053016: {
			myregion = findRegion(level, "a_road8_a");
			break;
		}
		case 2013053017: {
			myregion = findRegion(level, "a_road8_b");
			break;
		}
		case 2013053018: {
			myregion = findRegion(level, "a_road8_c");
			break;
		}
		case 2013053019: {
			myregion = findRegion(level, "a_road8_c");
			myregion = new TextureRegion(myregion);
			myregion.flip(true, false);
			break;
		}
		case 2013053020: {
			myregion = findRegion(level, "a_road8_b");
			myregion = new TextureRegion(myregion);
			myregion.flip(true, false);
			break;
		}
		case 2013053021: {
			myregion = findRegion(level, "a_road8_a");
			myregion = new TextureRegion(myregion);
			myregion.flip(true, false);
			break;
		}
		
		case 2013090105: {
			myregion = findRegion(level, "mg0");
			break;
		}
		case 2013090106: {
			myregion = findRegion(level, "mg0");
			myregion = new TextureRegion(myregion);
			myregion.flip(true, false);
			break;
		}
		case 2013090107: {
			myregion = findRegion(level, "mg2");
			break;
		}
		case 2013090108: {
			myregion = findRegion(level, "mg3");
			break;
		}
		case 2013090109: {
			myregion = findRegion(level, "mg3");
			myregion = new TextureRegion(myregion);
			myregion.flip(true, false);
			break;
		}
		case 2013090110: {
			myregion = findRegion(level, "mg5");
			break;
		}
		case 2013090111: {
			myregion = findRegion(level, "mg5");
			myregion = new TextureRegion(myregion);
			myregion.flip(true, false);
			break;
		}
		case 2013090112: {
			myregion = findRegion(level, "railings");
			break;
		}
		case 2013090115: {
			myregion = findRegion(level, "hp0");
			break;
		}
		case 2013090116: {
			myregion = findRegion(level, "hp0");
			myregion = new TextureRegion(myregion);
			myregion.flip(true, false);
			break;
		}
		case 2013090117: {
			myregion = findRegion(level, "hp2");
			break;
		}
		case 2013090118: {
			myregion = findRegion(level, "hp3");
			break;
		}
		case 2013090119: {
			myregion = findRegion(level, "hp3");
			myregion = new TextureRegion(myregion);
			myregion.flip(true, false);
			break;
		}
		case 2013090120: {
			myregion = findRegion(level, "hp5");
			break;
		}
		case 2013090121: {
			myregion = findRegion(level, "hp5");
			myregion = new TextureRegion(myregion);
			myregion.flip(true, false);
			break;
		}
		case 2013090122: {
			myregion = findRegion(level, "hp7");
			break;
		}
		case 2013090123: {
			myregion = findRegion(level, "hp7");
			myregion = new TextureRegion(myregion);
			myregion.flip(true, false);
			break;
		}
		case 2013090124: {
			myregion = findRegion(level, "mg7");
			break;
		}
		case 2013090125: {
			myregion = findRegion(level, "mg7");
			myregion = new TextureRegion(myregion);
			myregion.flip(true, false);
			break;
		}
		// An unknown type throws before the image is touched, so the previous drawable, size and
		// visibility stay as they were.
		default:
			throw new GdxRuntimeException("no rail or texture type");
		}
		
		this.applyRegion(myregion);
				
		image.setVisible(true);
	}
	
	/**
	 * Replaces the drawable and sizes the image to the region in pixels; for example, a 256 by 64
	 * region gives a 256 by 64 image.
	 */
	private void applyRegion(TextureRegion region) {
		
		image.setDrawable(new TextureRegionDrawable(region));
		image.setWidth(region.getRegionWidth());
		image.setHeight(region.getRegionHeight());
		image.setVisible(true);
	}
	
	/**
	 * Hides the image but keeps its drawable and position; the next setRail replaces the drawable
	 * and the size.
	 */
	public void release() {
		this.railType = -1;
		isEmpty = true;
		image.setVisible(false);
	}

	/**
	 * set to center
	 */
	@Override
	public void setPosition(float x, float y) {
		// Uses the image's current height, so call it after setRail: with a 64-pixel-high rail, y
		// = 200 puts the image's bottom at 168, and x stays the left edge.
		float y2 = y - image.getHeight() / 2;
		image.setPosition(x, y2);
	}

	
}
