/*
 * Stand-in for the frame-animation library com.kingsky.frame.flash, which cannot be had here.
 * A player shows one Animation over a texture atlas at a position, rotated about its origin: it
 * advances by the time it is given, loops or stops on its last frame, and tells when it has ended.
 */
package com.kingsky.frame.flash;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class FlashPlayer {
	private final Animation animation;
	private final TextureRegion[][] regions;
	private final Vector2 position = new Vector2();
	private final Vector2 origin = new Vector2();
	private final String userData;
	private boolean looping;
	private boolean playing;
	private float time;
	private float rotation;
	private float scale = 1f;
	private float alpha = 1f;

	public FlashPlayer(Animation animation, TextureAtlas atlas, Vector2 position, boolean looping,
			boolean autoPlay, String userData) {
		this.animation = animation;
		this.position.set(position);
		this.looping = looping;
		this.playing = autoPlay;
		this.userData = userData;
		regions = new TextureRegion[animation.frames.size][];
		for (int i = 0; i < regions.length; i++) {
			regions[i] = new TextureRegion[animation.frames.get(i).size];
			for (int j = 0; j < regions[i].length; j++) {
				Animation.Part part = animation.frames.get(i).get(j);
				if (atlas != null)
					regions[i][j] = part.index < 0 ? atlas.findRegion(part.region) : atlas.findRegion(part.region, part.index);
			}
		}
	}

	public void play() {
		playing = true;
	}

	public void rePlay() {
		time = 0;
		playing = true;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public boolean getIsEnd() {
		return !looping && time >= animation.getDuration();
	}

	public String getUserData() {
		return userData;
	}

	public void setOrigin(float x, float y) {
		origin.set(x, y);
	}

	public void setOrigin(Vector2 origin) {
		this.origin.set(origin);
	}

	public void setPosition(float x, float y) {
		position.set(x, y);
	}

	public void setPosition(Vector2 position) {
		this.position.set(position);
	}

	public Vector2 getPosition() {
		return position;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getRotation() {
		return rotation;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void drawFlash(Batch batch, float delta) {
		drawFlash(batch, delta, 1f);
	}

	/** Advances by delta times speed, then draws the current frame. */
	public void drawFlash(Batch batch, float delta, float speed) {
		if (playing)
			time += delta * speed;
		if (regions.length == 0)
			return;
		int frame = (int) (time / animation.frameDuration);
		frame = looping ? frame % regions.length : Math.min(frame, regions.length - 1);
		Color color = batch.getColor();
		float oldAlpha = color.a;
		batch.setColor(color.r, color.g, color.b, alpha);
		for (int i = 0; i < regions[frame].length; i++) {
			TextureRegion region = regions[frame][i];
			if (region == null)
				continue;
			Animation.Part part = animation.frames.get(frame).get(i);
			batch.draw(region, position.x + part.x, position.y + part.y, origin.x - part.x, origin.y - part.y,
					region.getRegionWidth(), region.getRegionHeight(), scale, scale, rotation);
		}
		batch.setColor(color.r, color.g, color.b, oldAlpha);
	}
}
