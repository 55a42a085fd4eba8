package com.dq.zombieskater.screen;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.dq.zombieskater.main.GameApp;

/**
 * A screen of the game that also takes its own input; subclasses override what they use.
 */
public abstract class BaseScreen extends InputAdapter implements Screen {
	public GameApp game;

	public BaseScreen(GameApp game) {
		this.game = game;
	}

	/**
	 * Every Screen method is a no-op here, so a subclass overrides only the ones it uses, input
	 * ones included.
	 */
	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
