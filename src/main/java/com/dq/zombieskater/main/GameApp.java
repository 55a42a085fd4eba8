/*
 * libGDX game object: create sets up a sprite batch projected through an 800x480 camera, a font
 * and a shape renderer, then shows the loading screen. The three main screens are held in static
 * fields, filled by registerScreen and create and emptied by DoodleGame.onDestroy through
 * clearScreens, so other classes reach them through the static getters. Each frame renders and
 * plays queued sound only while the activity window has focus.
 */
package com.dq.zombieskater.main;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.screen.GameScreen;
import com.dq.zombieskater.screen.LevelSelectScreen;
import com.dq.zombieskater.screen.LoadingScreen;

public class GameApp extends Game {
	public static GameApp instance;
	public OrthographicCamera uiCamera;
	public ShapeRenderer shapeRenderer;
	public DoodleGame activity;

	static GameScreen gameScreen = null;
	static LoadingScreen loadingScreen = null;
	static LevelSelectScreen levelSelectScreen = null;

	SpriteBatch batch;
	BitmapFont font;
	OrthographicCamera camera;

	public static void clearScreens() {
		loadingScreen = null;
		levelSelectScreen = null;
		gameScreen = null;
	}

	public static GameScreen getGameScreen() {
		return gameScreen;
	}

	public static LoadingScreen getLoadingScreen() {
		return loadingScreen;
	}

	public static LevelSelectScreen getLevelSelectScreen() {
		return levelSelectScreen;
	}

	@Override
	public void create() {
		instance = this;
		// Needs the manager built in DoodleGame.onCreate; a null manager here would leave textures
		// unmanaged.
		Texture.setAssetManager(AssetLoader.manager);
		batch = new SpriteBatch();
		camera = new OrthographicCamera(800, 480);
		// Centering the 800x480 camera at (400, 240) maps world coordinates 0..800 by 0..480 onto
		// the screen, so (0, 0) is the bottom-left corner.
		camera.position.set(400, 240, 0f);
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		font = new BitmapFont(Gdx.files.internal("font/font.fnt"),
				Gdx.files.internal("font/font.png"), false);
		font.setColor(1f, 0f, 0f, 1f);
		// With the back key caught, the game receives it instead of the system closing the
		// activity.
		Gdx.input.setCatchBackKey(true);
		loadingScreen = new LoadingScreen(this);
		loadingScreen.requestScreen(0);
		setScreen(loadingScreen);

		shapeRenderer = new ShapeRenderer();
		uiCamera = new OrthographicCamera();
		// The UI camera is portrait (480 wide, 800 tall), unlike the landscape camera used by the
		// sprite batch.
		uiCamera.setToOrtho(false, 480, 800);
	}

	@Override
	public void render() {
		// windowFocused is set by MainActivity.onWindowFocusChanged; while it is false no screen
		// renders and queued sounds wait for the next focused frame.
		if (MainActivity.windowFocused) {
			super.render();
			SoundManager.playQueuedSound();
		}
	}

	@Override
	public void resume() {
		super.resume();
		// On resume the game returns to the loading screen and advances asset loading by one
		// update step, provided that screen exists.
		if (loadingScreen != null) {
			setScreen(loadingScreen);
			AssetLoader.manager.update();
		}
	}

	public void setActivity(DoodleGame activity) {
		this.activity = activity;
	}

	/**
	 * A null screen throws; a screen of any type other than the three tracked ones is accepted but
	 * not stored.
	 */
	public void registerScreen(Screen screen) {
		if (screen == null)
			throw new GdxRuntimeException("Error set screen: null");
		if (screen instanceof LevelSelectScreen) {
			levelSelectScreen = (LevelSelectScreen) screen;
		} else if (screen instanceof GameScreen) {
			gameScreen = (GameScreen) screen;
		} else if (screen instanceof LoadingScreen) {
			loadingScreen = (LoadingScreen) screen;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		shapeRenderer.dispose();
		batch.dispose();
		font.dispose();
	}
}
