/*
 * Pause overlay for the game screen. The constructor builds resume, retry, level, help, sound, pay
 * and stop buttons from texture atlases and wires them to listener classes that reach this stage's
 * package-private fields. show() adds the menu and sets paused; hide() and dismiss() remove it.
 * While paused, draw() paints a dimmed 800x480 backdrop under the actors. After Back closes the
 * menu, suppressResume makes act() run a 3-2-1 countdown each frame, and the countdown gives input
 * and effects back to the game when it ends.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.ui.MultiRegionDrawable;

public class PauseStage extends Stage {

	/**
	 * Seconds counted by updateCountdown; reset to 0 when it passes 3.
	 */
	private float countdownTime = 0.0f;
	Button resumeButton;
	Button retryButton;
	Button levelButton;
	/**
	 * Static flag set by show() and by PayListener's direct-purchase branch.
	 */
	public static boolean payOpened;
	Image payImage;
	Button soundButton;
	Button helpButton;
	TextureAtlas atlas;
	GameScreen screenController;

	ShapeRenderer overlayRenderer = new ShapeRenderer();
	/**
	 * Gates the menu listeners, drawing, touch handling and the stop button's checked state.
	 */
	public boolean paused = false;
	private boolean countdownActive = false;
	private TextureRegion countdownRegion;
	/**
	 * Used from index 2 down to 0, so "countdown_3" shows in the first second.
	 */
	String[] countdownRegionNames = { "countdown_1", "countdown_2", "countdown_3" };
	/**
	 * Set by markSuppressed when Back closes the menu; cleared when the countdown ends. While
	 * true, hide() leaves input and effects to the countdown.
	 */
	boolean suppressResume = false;
	/** While true, a pending resume waits. */
	public boolean busy = false;

	Image helpPic;
	Image closeImage;
	Group helpGroup;
	Button stopButton;
	TextureRegion region;

	public PauseStage(GameScreen screenController) {
		this.screenController = screenController;
		atlas = AssetLoader.manager.get("pic/gameUI2.atlas", TextureAtlas.class);
		// ==== Resume Button ====
		region = atlas.findRegion("resume");
		// Starts at the first countdown frame so updateCountdown always has a region to draw.
		countdownRegion = atlas.findRegion(countdownRegionNames[2]);
		TextureRegion[] regions = { region };
		Vector2[] offsets = { new Vector2(0, 0) };
		MultiRegionDrawable drawable = new MultiRegionDrawable(regions);
		drawable.setOffsets(offsets);

		// Up and down drawables use the same region, but only the down one calls enableScale.
		TextureRegion[] downRegions = { region };
		MultiRegionDrawable drawableDown = new MultiRegionDrawable(downRegions);
		drawableDown.setOffsets(new Vector2[] { new Vector2(0, 0) });
		drawableDown.enableScale();

		resumeButton = new Button(drawable, drawableDown);
		resumeButton.setSize(region.getRegionWidth(), region.getRegionHeight());

		// ==== Help Button ====
		TextureRegion[] regions2 = { atlas.findRegion("helpbutton") };
		MultiRegionDrawable drawable2 = new MultiRegionDrawable(regions2);
		TextureRegion[] downRegions2 = { atlas.findRegion("helpbutton") };
		MultiRegionDrawable drawableDown2 = new MultiRegionDrawable(downRegions2);
		drawableDown2.enableScale();
		helpButton = new Button(drawable2, drawableDown2);
		helpButton.setSize(drawable2.getFirstRegionWidth(), drawable2.getFirstRegionHeight());

		helpPic = new Image(atlas.findRegion("helppic"));
		closeImage = new Image(atlas.findRegion("close"));
		helpGroup = new Group();
		helpGroup.addActor(helpPic);
		helpGroup.addActor(closeImage);

		// ==== Retry Button ====
		region = atlas.findRegion("retry");
		downRegions = new TextureRegion[] { region };
		regions = new TextureRegion[] { region };
		offsets = new Vector2[] { new Vector2(0, 0) };
		drawable = new MultiRegionDrawable(regions);
		drawable.setOffsets(offsets);

		drawableDown = new MultiRegionDrawable(downRegions);
		drawableDown.setOffsets(new Vector2[] { new Vector2(0, 0) });
		drawableDown.enableScale();

		retryButton = new Button(drawable, drawableDown);
		retryButton.setSize(region.getRegionWidth(), region.getRegionHeight());

		// ==== Level Button ====
		region = atlas.findRegion("level");
		downRegions = new TextureRegion[] { region };
		regions = new TextureRegion[] { region };
		offsets = new Vector2[] { new Vector2(0, 0) };
		drawable = new MultiRegionDrawable(regions);
		drawable.setOffsets(offsets);

		drawableDown = new MultiRegionDrawable(downRegions);
		drawableDown.setOffsets(new Vector2[] { new Vector2(0, 0) });
		drawableDown.enableScale();

		levelButton = new Button(drawable, drawableDown);
		levelButton.setSize(region.getRegionWidth(), region.getRegionHeight());

		region = atlas.findRegion("stop");
		regions = new TextureRegion[] { region };
		MultiRegionDrawable dra = new MultiRegionDrawable(regions);
		downRegions = new TextureRegion[] { region };
		drawableDown = new MultiRegionDrawable(downRegions);
		dra.enableScale();
		// The unscaled drawable is passed first and so becomes the up state; the scaled one is
		// used when pressed.
		stopButton = new StopButton(this, drawableDown, dra);
		stopButton.setSize(dra.getFirstRegionWidth(), dra.getFirstRegionHeight());
		stopButton.setColor(0.8f, 0.8f, 0.8f, 1f);

		// Layout assumes an 800x480 stage. The stop button is centred horizontally and then moved
		// 30 right; a 60-wide button lands at x = 30 + 370 = 400.
		stopButton.setPosition(30 + (800 - stopButton.getWidth()) / 2, 412);
		resumeButton.setPosition(300, 300);
		retryButton.setPosition(300, 200);
		levelButton.setPosition(300, 100);

		helpButton.setPosition(700, 340);

		helpPic.setPosition((800 - helpPic.getWidth()) / 2, (480 - helpPic.getHeight()) / 2);
		helpPic.setOrigin(helpPic.getWidth() / 2,helpPic.getHeight() / 2);
		// The close image's centre sits 5 px left of and 5 px below the help picture's top-right
		// corner.
		closeImage.setPosition(
				helpPic.getX() + helpPic.getWidth() - closeImage.getWidth() / 2 - 5,
				helpPic.getY() + helpPic.getHeight() - closeImage.getHeight() / 2 - 5);
		// This origin lies half the picture's size from the close image's centre, which is about
		// the picture's centre, so both scale around roughly the same point.
		closeImage.setOrigin((closeImage.getWidth() - helpPic.getWidth()) / 2,
				(closeImage.getHeight() - helpPic.getHeight()) / 2);
		// The help panel starts hidden and at half scale; HelpToggleListener grows it from there.
		helpGroup.setVisible(false);
		helpGroup.setPosition(0, -15);
		helpGroup.setScale(0.5f);

		TextureAtlas payAtlas = AssetLoader.manager.get("pic/pay.atlas", TextureAtlas.class);
		payImage = new Image(payAtlas.findRegion("hp_box"));
		payImage.setOrigin(payImage.getWidth() / 2, payImage.getHeight() / 2);
		// Repeat count -1 loops for ever: the pay image pulses between scale 1 and 1.2, taking 0.5
		// s each way. The centred origin keeps it growing in place.
		payImage.addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1, 1, 0.5f), Actions.scaleTo(1.2f, 1.2f, 0.5f))));
		payImage.setPosition(550, 100);

		TextureAtlas menuAtlas = AssetLoader.manager.get("pic/menu.atlas", TextureAtlas.class);
		regions = new TextureRegion[1];
		regions[0] = menuAtlas.findRegion("sound_on");

		drawable = new MultiRegionDrawable(regions);
		downRegions = new TextureRegion[1];
		downRegions[0] = menuAtlas.findRegion("sound_on");

		drawableDown = new MultiRegionDrawable(downRegions);
		drawableDown.enableScale();

		TextureRegion[] regionsUp = new TextureRegion[1];
		regionsUp[0] = menuAtlas.findRegion("sound_off");
		MultiRegionDrawable drawableMute = new MultiRegionDrawable(regionsUp);

		soundButton = new Button(drawable, drawableDown, drawableMute);
		soundButton.setSize(drawable.getFirstRegionWidth(), drawable.getFirstRegionHeight());
		soundButton.setPosition(690, 240);
		// Checked shows the third drawable, sound_off, so the initial state mirrors the saved
		// setting.
		soundButton.setChecked(!SaveData.isSoundEnabled());
		addListeners();
	}

	@Override
	public void act() {
		// Keeps the stop button's checked state in step with paused on every frame.
		if (!paused) {
			if (stopButton.isChecked()) {
				stopButton.setChecked(false);
			}
		} else {
			if (!stopButton.isChecked()) {
				stopButton.setChecked(true);
			}
		}
		// Reads the game screen's pause stage rather than this; while busy, a pending countdown
		// waits.
		if (GameApp.getGameScreen().pauseStage.busy) {
			// nothing to do while the shop is busy
		} else {
			if (GameApp.getGameScreen().pauseStage.suppressResume) {
				// Called every frame while suppressed. updateCountdown draws as well as counting,
				// so the countdown is painted during act, not draw.
				dismiss();
				updateCountdown();
			}
		}

		super.act();
	}

	/**
	 * Called once from the constructor; calling it again would attach duplicate listeners.
	 */
	public void addListeners() {
		closeImage.addListener(new HelpToggleHideListener(this));
		helpButton.addListener(new HelpToggleListener(this));
		soundButton.addListener(new PauseSoundToggleListener(this));
		resumeButton.addListener(new PauseResumeListener(this));
		retryButton.addListener(new RetryListener(this));
		levelButton.addListener(new LevelSelectListener(this));
		payImage.addListener(new PayListener(this));

	}

	/**
	 * Re-adds each actor every time; Group.addActor detaches an actor from its old parent, so
	 * repeated shows do not duplicate it.
	 */
	public void show() {
		payOpened = true;
		getRoot().addActor(resumeButton);
		getRoot().addActor(retryButton);
		getRoot().addActor(levelButton);
		getRoot().addActor(payImage);
		getRoot().addActor(soundButton);
		getRoot().addActor(helpButton);
		getRoot().addActor(helpGroup);
		soundButton.setChecked(!SaveData.isSoundEnabled());
		SoundManager.stopLevelMusic();
		GameApp.getGameScreen().effects.pause();

		helpGroup.setVisible(false);

		screenController.showPauseInput();
		stopButton.setVisible(false);

		soundButton.setVisible(true);
		resumeButton.setVisible(true);
		retryButton.setVisible(true);
		levelButton.setVisible(true);
		payImage.setVisible(true);
		helpButton.setVisible(true);
		// Set last, after input has been switched and the game effects paused.
		paused = true;
	}

	/**
	 * Unlike dismiss(), this gives effects and input back to the game, but only when no countdown
	 * is pending.
	 */
	public void hide() {
		getRoot().remove();
		soundButton.setVisible(false);
		resumeButton.setVisible(false);
		retryButton.setVisible(false);
		levelButton.setVisible(false);
		payImage.setVisible(false);
		helpButton.setVisible(false);
		countdownActive = false;
		paused = false;
		if (!suppressResume) {
			GameApp.getGameScreen().effects.resume();
			screenController.restoreInput();
		}

		SoundManager.restartLevelMusic();
	}

	/**
	 * Hides the menu without restoring effects or input; the countdown path uses it so play stays
	 * frozen until the count ends.
	 */
	public void dismiss() {
		getRoot().remove();
		soundButton.setVisible(false);
		resumeButton.setVisible(false);
		retryButton.setVisible(false);
		levelButton.setVisible(false);
		payImage.setVisible(false);
		helpButton.setVisible(false);
		countdownActive = false;
		paused = false;
		SoundManager.restartLevelMusic();
	}

	public void markSuppressed() {
		suppressResume = true;
	}

	/**
	 * The empty begin/end applies the camera's projection to the batch before anything is drawn.
	 */
	@Override
	public void draw() {

		getCamera().update();
		getBatch().setProjectionMatrix(getCamera().combined);
		getBatch().begin();
		getBatch().end();

		if (paused) {
			// Called on every paused frame to keep the rail loop silent.
			SoundManager.stopRailLoop();
			getCamera().update();
			Gdx.gl.glEnable(GL20.GL_BLEND);

			// ✅ 1. 绘制半透明黑色背景
			overlayRenderer.setProjectionMatrix(getCamera().combined);
			overlayRenderer.begin(ShapeRenderer.ShapeType.Filled);
			overlayRenderer.setColor(0.1f, 0.1f, 0.1f, 0.7f);
			overlayRenderer.rect(0, 0, 800, 480);
			overlayRenderer.end();
			Gdx.gl.glEnable(GL20.GL_BLEND);

			super.draw(); // 正常绘制所有按钮和UI

		}

	}

	public void updateCountdown() {
		// With showMoreGames the real frame time is used. Otherwise each call adds a fixed 0.0173
		// s, so the first digit lasts 58 calls (58 × 0.0173 = 1.0034) and the count ends on call
		// 174 (174 × 0.0173 = 3.0102).
		if (VerConfig.showMoreGames) {
			countdownTime += Gdx.graphics.getDeltaTime();
		} else {
			countdownTime += 0.0173f;
		}
		// At exactly 3.0 none of these branches applies, so the last digit stays until the time
		// passes 3.
		if (countdownTime < 1.0f) {
			countdownRegion = atlas.findRegion(countdownRegionNames[2]);
		} else if (countdownTime < 2.0f) {
			countdownRegion = atlas.findRegion(countdownRegionNames[1]);
		} else if (countdownTime < 3.0f) {
			countdownRegion = atlas.findRegion(countdownRegionNames[0]);
		}

		Gdx.gl.glEnable(GL20.GL_BLEND);

		// ✅ 1. 绘制半透明黑色背景
		overlayRenderer.setProjectionMatrix(getCamera().combined);
		overlayRenderer.begin(ShapeRenderer.ShapeType.Filled);
		overlayRenderer.setColor(0.1f, 0.1f, 0.1f, 0.7f);
		overlayRenderer.rect(0, 0, 800, 480);
		overlayRenderer.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);

		// ✅ 2. 绘制图片居中
		getBatch().begin();
		float imageX = (800 - countdownRegion.getRegionWidth()) / 2f;
		float imageY = (480 - countdownRegion.getRegionHeight()) / 2f;
		getBatch().draw(countdownRegion, imageX, imageY);
		getBatch().end();

		super.draw(); // 正常绘制所有按钮和UI

		// Ending the countdown clears the suppression, resumes effects, restores game input,
		// unpauses and shows the stop button. Resetting the time lets the next pause count from
		// zero.
		if (countdownTime > 3.0f) {
			suppressResume = false;
			GameApp.getGameScreen().effects.resume();
			screenController.restoreInput();
			countdownTime = 0;
			paused = false;
			stopButton.setVisible(true);

		}

	}

	@Override
	public void dispose() {
		overlayRenderer.dispose();
		super.dispose();
	}

	public boolean isPaused() {
		return paused;
	}

	/**
	 * Only BACK is consumed; other keys return false.
	 */
	@Override
	public boolean keyDown(int keycode) {
		boolean result = false;
		if (keycode == Keys.BACK) {
			if (paused) {
				// Back first closes an open help panel, shrinking it before hiding, and leaves the
				// menu up.
				if (helpGroup.isVisible()) {
					SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
					helpGroup.addAction(Actions.sequence(Actions.scaleTo(0.5f, 0.5f, 0.1f), new HelpCloseAction(PauseStage.this)));
				} else {
					if (!PaymentPopup.isShowing()) {
						// markSuppressed must come before hide(), so hide() skips restoring input
						// and the countdown resumes the game. An open payment popup blocks this
						// path.
						markSuppressed();
						hide();
						SoundManager.playSound(AssetLoader.manager.get("sound/button1.ogg", Sound.class));
						SoundManager.restartLevelMusic();
					}
				}
			} else if (!GameApp.getGameScreen().getPauseStage().suppressResume
					&& !GameApp.getGameScreen().reward.showing) {
				show();
			}

			result = true;
		}
		return result;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		boolean result = true;
		// While paused every touch is consumed and the stop button is disabled. Otherwise the
		// touch still reaches the actors but is reported as unhandled.
		if (paused) {
			stopButton.setDisabled(true);
			super.touchDown(x, y, pointer, button);
		} else {
			super.touchDown(x, y, pointer, button);
			result = false;
		}

		return result;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (!paused) {
			stopButton.setDisabled(false);
		} else {
			stopButton.setDisabled(true);
		}
		// Checked before super.touchUp, because delivering the release clears the button's pressed
		// state.
		if (stopButton.isPressed()) {
			screenController.showPause();
		}
		super.touchUp(x, y, pointer, button);

		// Always reports the release as unhandled.
		return false;
	}

}
