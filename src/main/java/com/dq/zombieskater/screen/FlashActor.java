package com.dq.zombieskater.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws the flash effect each frame at titleImage's current X scale, so the flash tracks that
 * actor's scaling.
 */
class FlashActor extends Actor {
	final ResultStage screen;

	FlashActor(ResultStage screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		this.screen.flashEffect.setScale(screen.titleImage.getScaleX());
		this.screen.flashEffect.drawFlash(batch,
				Gdx.graphics.getDeltaTime());
	}
}
