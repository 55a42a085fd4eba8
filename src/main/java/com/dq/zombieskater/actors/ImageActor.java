/*
 * Actor that delegates drawing, position, width and colour to its public Image, which must be
 * assigned before any of these calls.
 */
package com.dq.zombieskater.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ImageActor extends Actor {

	public Image image;
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		image.draw(batch, parentAlpha);
	}
	
	@Override
	public float getX() {
		return image.getX();
	}

	@Override
	public float getY() {
		return image.getY();
	}

	@Override
	public float getWidth() {
		return image.getWidth();
	}

	@Override
	public void setPosition(float x, float y) {
		// The actor's own x and y are kept in step, but getX and getY read from the image.
		setX(x);
		setY(y);
		image.setPosition(x, y);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		// Only the image is tinted, and that is what draw renders.
		image.setColor(r, g, b, a);
	}
}
