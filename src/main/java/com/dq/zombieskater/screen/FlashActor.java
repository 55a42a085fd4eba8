package com.dq.zombieskater.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws the flash effect each frame at flashTarget's current X scale, so the flash tracks that
 * actor's scaling.
 */
class FlashActor extends Actor {
	final GameScreen2 screen;

	FlashActor(GameScreen2 paramGameScreen2) {
		super();
		this.screen = paramGameScreen2;
	}

	@Override
	public void draw(Batch paramSpriteBatch, float paramFloat) {
		this.screen.flashEffect.setScale(screen.flashTarget.getScaleX());
		this.screen.flashEffect.drawFlash(paramSpriteBatch,
				Gdx.graphics.getDeltaTime());
	}
}
