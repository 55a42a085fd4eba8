/*
 * Draws a two-layer scrolling background under its own fixed 800x480 camera and stretched
 * viewport. updateSpeed turns the step between two followed positions into speeds. Each draw moves
 * the near layer by those speeds and the far layer by half, wrapping each after 798 units. Each
 * layer is drawn twice, side by side, so scrolling never leaves a gap. loadLevel must run before
 * the first draw, because the sprites are null until then.
 */
package com.dq.zombieskater.data2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.Var;

import java.util.Random;

public class ParallaxStage extends Stage {
	
	Sprite farLayer;
	
	Sprite farLayerCopy;
	
	Sprite nearLayer;
	
	Sprite nearLayerCopy;
	
	float farY;

	float nearY;
	
	float cloudX;
	
	float cloudY;
	
	int levelIndex;
	
	boolean alternate = true;
	
	float elapsed = 0;
	Random random = new Random();
	
	Vector2 lastPosition = new Vector2(0,0);
	
	/**
	 * Kept apart from the stage's default camera so that the background always maps to the 800x480
	 * virtual area centered at 400,240.
	 */
	OrthographicCamera camera = new OrthographicCamera(800, 480);

	float nearScrollX;
	float farScrollX;

	float nearDistance;
	float farDistance;
	float cloudTimer;

	float horizontalSpeed = 0.1f;
	float verticalSpeed = -80;
	
	public ParallaxStage() {
		camera.position.set(400, 240, 0);
		camera.update();
		this.setViewport(new StretchViewport(800, 480, camera));
		this.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		
		nearScrollX = 0;
		farScrollX = 0;

		nearY = 0;
		farY = 0;

		nearDistance = 0f;
		farDistance = 0f;
		cloudTimer = 0f;
		
		horizontalSpeed = 0.1f;
		verticalSpeed = -80;
		lastPosition = new Vector2(Var.startX, Var.startY);
	}
	
	@Override
	public void draw() {
		this.getBatch().enableBlending();

		// Clamps backward movement to zero, so the layers never scroll right and the wrap checks
		// only need to handle one direction.
		if(horizontalSpeed < 0) {
			horizontalSpeed = 0;
		}

		nearDistance += horizontalSpeed;
		farDistance += horizontalSpeed * 0.5f;
		cloudTimer += horizontalSpeed;
		elapsed += horizontalSpeed;

		nearScrollX -= horizontalSpeed;
		// A rising position gives a positive verticalSpeed, which moves both layers down, the far
		// one half as much.
		nearY -= verticalSpeed;
		farScrollX -= horizontalSpeed * 0.5f;
		farY -= verticalSpeed * 0.5f;
		cloudX -= horizontalSpeed;
		cloudY -= horizontalSpeed;

		// wrap the tiled layers after one tile width
		if (nearDistance >= 798) {
			nearDistance -= 798;
			nearScrollX += 798;
		}
		if (farDistance >= 798) {
			farDistance -= 798;
			farScrollX += 798;
		}

		if (cloudTimer >= 600) {
			cloudTimer -= 600;
			if (alternate) {
				cloudX = elapsed;
				cloudX += random.nextInt(100);
				alternate = false;
			} else {
				
				int h = random.nextInt(280);
				cloudY = elapsed;
				cloudY += h;
				alternate = true;
			}

		}

		this.getBatch().setProjectionMatrix(camera.combined);
		this.getBatch().begin();
		
		farLayer.setPosition(farScrollX, farY);
		farLayer.draw(this.getBatch());
		
		farLayerCopy.setPosition(farScrollX+798, farY);
		farLayerCopy.draw(this.getBatch());

		nearLayer.setPosition(nearScrollX, nearY - 10);
		nearLayer.draw(this.getBatch());

		nearLayerCopy.setPosition(nearScrollX+798, nearY - 10);
		nearLayerCopy.draw(this.getBatch());

		this.getBatch().end();
	}
	
	public void reset() {
	}
	
	public void loadLevel(int levelIndex) {
		this.levelIndex = levelIndex;
		farLayer = AssetLoader.manager.get("pic/background" + levelIndex + ".atlas",
				TextureAtlas.class).createSprite("a_ceng3");
		
		farLayerCopy = new Sprite(farLayer);
		nearLayer = AssetLoader.manager.get("pic/background" + levelIndex + ".atlas",
				TextureAtlas.class).createSprite("a_ceng2");
		nearLayerCopy = new Sprite(nearLayer);
		nearY = 0;
		// Aligns the far layer's top edge with the top of the 480-high view.
		farY = 480 - farLayer.getHeight();
	}
	
	public void updateSpeed(Vector2 position) {
		
		// Horizontal speed is dx * 100 * 0.2 and vertical speed is dy * 100 * 0.002, so a step of
		// 0.5 right and 1 up gives 10 and 0.2 per draw. The first step is measured from
		// Var.startX, Var.startY.
		this.horizontalSpeed = (position.x - lastPosition.x)*100;
		
		this.horizontalSpeed *= 0.2f;
		
		this.verticalSpeed = (position.y - lastPosition.y)*100;
		this.verticalSpeed *= 0.002f;
		this.lastPosition.set(position);
	}
}
