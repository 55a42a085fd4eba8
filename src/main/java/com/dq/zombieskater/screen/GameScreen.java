/*
 * Runs one level of play: the constructor builds a Box2D world, the boy, the level stage on a
 * world camera, and the countdown, HUD, result, pause and reward stages on a shared 800x480 UI
 * camera, all fed through one InputMultiplexer. render steps physics unless paused, moves the
 * world camera with the boy, then draws background, level and the UI stages in a fixed order. Most
 * control flow is switching Gdx input between the multiplexer and a single stage, usually paired
 * with the paused flag. Static callbacks apply purchase, failure and reward results to the screen
 * held by GameApp and then route input again.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.utils.viewport.StretchViewport;
import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.dq.zombieskater.actors.Boy;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.data2.GameStage;
import com.dq.zombieskater.data2.LevelStage;
import com.dq.zombieskater.data2.ParallaxStage;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.main.MainActivity;
import com.dq.zombieskater.popup.UiSkinConfig;
import com.umeng.analytics.game.UMGameAgent;

public class GameScreen extends BaseScreen {

	/**
	 * Static: building another GameScreen replaces it, and dispose disposes whichever world is
	 * current.
	 */
	public static World world;

    /**
     * Gates only world.step and the level stage's act in render; the countdown, HUD and popup
     * stages keep acting while it is set.
     */
    public boolean paused;
    public Boy boy;
    public CountdownStage effects;
    public GameStage hud;
    public ResultStage resultStage;
    public PayDialogStage reward;
	/**
	 * Holds the Var.boySpeedX value read at construction, so later tuning in touchDown does not
	 * change the minimum velocity reapplied by loadLevel and prepareLevel.
	 */
	Vector2 startVelocity = new Vector2(Var.boySpeedX, 0);
	/**
	 * Set by loadLevel only for chapter 1 level 1 while SaveData still reports that level as new.
	 */
	boolean levelUnlocked = false;

	PauseStage pauseStage;
	int chapter = 1;
	/**
	 * Records that show() has already run its first-entry path; clearFlag resets it so a later
	 * entry starts with the ready countdown again.
	 */
	boolean shown = false;
	ParallaxStage background;
    InputMultiplexer inputMux;
    BitmapFont font;
	FPSLogger fpsLogger;
	Box2DDebugRenderer debugRenderer;
	OrthographicCamera debugCamera;
	ShapeRenderer shapeRenderer;
    ShapeRenderer shapeRenderer2;
    ShapeRenderer shapeRenderer3;
	/**
	 * Set by pause() so the following show() takes the resume branch instead of reloading the
	 * level.
	 */
	boolean resumedFromPause = false;
	/**
	 * Set by the failure callbacks after they reopen the reward dialog, so the next resume-driven
	 * show keeps that dialog instead of hiding it; show clears it again.
	 */
	public boolean resumeSkipped;
	/**
	 * When true, render neither draws nor acts resultStage.
	 */
	boolean hideOverlay = false;
	int level = 1;
	LevelStage stage;
	OrthographicCamera uiCamera;
	OrthographicCamera worldCamera;
	public GameScreen(GameApp game, int chapter, int level) {
		super(game);

		this.chapter = chapter;
		this.level = level;
		fpsLogger = new FPSLogger();
		debugRenderer = new Box2DDebugRenderer();
		// The world camera works in pixels; render converts physics positions by multiplying by
		// 100.
		worldCamera = new OrthographicCamera(800, 480);
		worldCamera.position.set(400, 240, 0);
		worldCamera.zoom = 1;
		worldCamera.update();
		// The same view in physics units: 800 / 100 = 8 wide and 480 / 100 = 4.8 high, centred at
		// (4, 2.4), so the debug outlines line up with the sprites.
		debugCamera = new OrthographicCamera(8, 480 / 100f);
		debugCamera.position.set(8 / 2f, 480 / 100f / 2f, 0);
		debugCamera.zoom = 1;
		debugCamera.update();
		uiCamera = new OrthographicCamera(800, 480);
		uiCamera.position.set(400, 240, 0);

		// The second World argument lets resting bodies sleep.
		world = new World(new Vector2(0, Var.gravity), true);
		boy = new Boy(new Vector2(Var.startX, Var.startY));
		boy.setMinVelocity(startVelocity.x, startVelocity.y);
		stage = new LevelStage(world, chapter, level);
		// StretchViewport maps the 800x480 virtual area onto the whole screen, stretching it when
		// the aspect ratio differs.
		stage.setViewport(new StretchViewport(800, 480, worldCamera));
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		stage.addActor(boy);
		effects = new CountdownStage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		effects.setViewport(new StretchViewport(800, 480, uiCamera));
		effects.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		hud = new GameStage(this);
		hud.setViewport(new StretchViewport(800, 480, uiCamera));
		hud.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		hud.clear();
		resultStage = new ResultStage(this);
		resultStage.setViewport(new StretchViewport(800, 480, uiCamera));
		resultStage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		pauseStage = new PauseStage(this);
		pauseStage.setViewport(new StretchViewport(800, 480, uiCamera));
		pauseStage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		background = new ParallaxStage();
		// Processor order matters: this screen sees touches first, then hud, pauseStage,
		// resultStage and reward, and a processor returning true stops the rest.
		inputMux = new InputMultiplexer();
		inputMux.addProcessor(this);
		inputMux.addProcessor(hud);
		inputMux.addProcessor(pauseStage);
		inputMux.addProcessor(resultStage);
		Gdx.input.setInputProcessor(inputMux);
		font = new BitmapFont(Gdx.files.internal("font/font.fnt"), Gdx.files.internal("font/font.png"), false);
		font.setColor(1, 0, 0, 1);

		shapeRenderer = new ShapeRenderer();
        shapeRenderer2 = new ShapeRenderer();
        shapeRenderer3 = new ShapeRenderer();
        reward = new PayDialogStage(this);
        reward.setViewport(new StretchViewport(800, 480, uiCamera));
        reward.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        inputMux.addProcessor(reward);
    }

	/**
	 * Clears paused, hands input back to the multiplexer and hides the result; nextLevel calls it
	 * before leaving for the loading screen after level 24.
	 */
	public void pauseLevel() {
        this.paused = false;
        Gdx.input.setInputProcessor(this.inputMux);
		this.resultStage.hideResult();
	}

	/**
	 * Restores multiplexer input before hiding the pause stage; the paused flag is left as it is.
	 */
	public void hidePause() {
		Gdx.input.setInputProcessor(this.inputMux);
		this.pauseStage.hide();
	}

	/**
	 * Because world is static, GameScreen.world keeps pointing at a disposed world after this
	 * until a new GameScreen is built.
	 */
	@Override
	public void dispose() {
        world.dispose();
        font.dispose();
        debugRenderer.dispose();
        shapeRenderer.dispose();
        shapeRenderer2.dispose();
        shapeRenderer3.dispose();
        stage.dispose();
        effects.dispose();
        hud.dispose();
        resultStage.dispose();
        pauseStage.dispose();
        reward.dispose();
        background.dispose();
        super.dispose();
	}

	public GameStage getHud() {
		return this.hud;
	}

	public long getLevel() {
		return level;
	}

	public LevelStage getStage() {
		return this.stage;
	}

	public int getChapter() {
		return this.chapter;
	}

	public PauseStage getPauseStage() {
		return this.pauseStage;
	}

	public void resumeFromPause() {
		this.pauseStage.markSuppressed();
		hidePause();
	}

	/**
	 * Empty: leaving the screen keeps the world, stages and level state; they are released only in
	 * dispose.
	 */
	@Override
	public void hide() {
	}

    public void reloadLevel() {
        loadLevel(chapter, level);
    }

	/**
	 * Resets the current objects in place rather than building new ones: records levelUnlocked,
	 * updates SaveData, restores multiplexer input with paused cleared, reloads the stage, clears
	 * the HUD, hides the result and puts the boy back at the start.
	 */
	public void loadLevel(int chapter, int level) {
		// The isNew check runs before setNew below, so it sees the level's saved flag as it was
		// before this load.
		if (chapter == 1 && level == 1 && SaveData.isNew(1, 1)) {
			levelUnlocked = true;
		} else {
			levelUnlocked = false;
		}
		SaveData.setNew(chapter, level);
		Gdx.input.setInputProcessor(inputMux);
		this.paused = false;
        if (stage != null) {
            stage.reloadLevel(chapter, level);
        }
        if (hud != null) {
            hud.clear();
        }
        if (this.resultStage != null) {
            this.resultStage.hideResult();
        }
        if (boy != null) {
			// The boy is reset, put in state 0, moved to the start point, given the stored minimum
			// velocity and then a zero velocity, with rotation and dead sound reset last.
			this.boy.reset();
			this.boy.setState(0);
			this.boy.spawnAt(new Vector2(Var.startX, Var.startY));
            this.boy.setMinVelocity(startVelocity.x, startVelocity.y);
            this.boy.setVelocity(0, 0);
			this.boy.resetRotation(0);
			this.boy.resetDeadSound();
        }
		if (effects != null) {
			// The ready countdown and heart animation restart on every load, including retries and
			// moves to the next level.
			this.effects.showReady();
            this.hud.playDelayedHeartAnimation();
        }
	}

	public boolean isPaused() {
		return this.paused;
	}

	/**
	 * Chapters hold levels 1 to 24; the analytics id counts across chapters after the increment,
	 * e.g. chapter 2 going from level 2 to 3 gives (2 - 1) * 24 + 3 = level-27.
	 */
	public void nextLevel() {//切换下一关
		if (this.level != 24) {
			this.level++;
			UMGameAgent.startLevel("level-" + ((this.chapter - 1) * 24 + this.level));
			loadLevel(chapter, this.level);
		} else {
			// After level 24: level music stops, the app's game screen gets shown cleared so its
			// next entry replays the countdown, and the loading screen is asked for screen 0 and
			// made current.
			pauseLevel();
			SoundManager.stopLevelMusic();
			GameApp.getGameScreen().clearFlag();
			GameApp.getLoadingScreen().requestScreen(0);
			game.setScreen(GameApp.getLoadingScreen());
		}
	}

	/**
	 * Called by libGDX when the app pauses: marks resumedFromPause so the next show takes the
	 * resume branch, asks the loading screen for screen 4, freezes physics, and clears
	 * suppressResume and reward.closing on the app's game screen.
	 */
	@Override
	public void pause() {
		this.resumedFromPause = true;
		GameApp.getLoadingScreen().requestScreen(4);
		this.paused = true;
		if (GameApp.getGameScreen().pauseStage.suppressResume) {
			GameApp.getGameScreen().pauseStage.suppressResume = false;
		}
		if (GameApp.getGameScreen().reward.closing) {
			GameApp.getGameScreen().reward.closing = false;
		} 
	}

	/**
	 * Gives touches only to the HUD and freezes physics; restoreInput undoes both.
	 */
	public void showHudInput() {
		Gdx.input.setInputProcessor(this.hud);
		this.paused = true;
	}

	public void showPauseInput() {
		Gdx.input.setInputProcessor(this.pauseStage);
		this.paused = true;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (!paused){
            // Uses the raw frame delta with 100 velocity and 100 position iterations, so a long
            // frame advances physics by the whole gap in one step.
            world.step(Gdx.graphics.getDeltaTime(), 100, 100);
        }

		// Positions are in physics units and times 100 become pixels; the camera sits 200 px right
		// of and 5 px above the boy, e.g. boy at x = 3.0 centres the camera at 500, leaving the
		// boy 200 px left of centre.
		stage.setStageX(boy.getPosition2().x * 100);
		background.updateSpeed(boy.getPosition2());
		worldCamera.position.set(200 + (boy.getPosition2().x * 100), 5 + (boy.getPosition2().y * 100), 0);
		worldCamera.update();
		
		// Draw order sets layering: background, level, then countdown, HUD, pause, reward and
		// result on top.
		background.draw();//背景
		stage.draw();//舞台
		if (!paused){
            // The stage's own act() advances the actors once and then runs the timers and respawns.
            stage.act();
        }

		if (Var.isDead) {
			// Debug outlines show only while Var.isDead is set; the offsets 2 and 0.05 are the
			// world camera's 200 and 5 px divided by 100, so both cameras frame the same spot.
			debugCamera.position.set(2 + boy.getPosition2().x, 0.05f + boy.getPosition2().y, 0);
			debugCamera.update();
			debugRenderer.render(world, debugCamera.combined);
		}

		effects.act(delta);
		effects.draw();
		hud.act(delta);
		hud.draw();
		// A showing or closing reward dialog, or a pause stage with suppressResume set, takes over
		// input each frame and overrides any earlier routing.
		if (GameApp.getGameScreen().reward.showing) {
			GameApp.getGameScreen().pauseStage.paused = false;
            Gdx.input.setInputProcessor(GameApp.getGameScreen().reward);
			// Only a showing dialog also sets paused, stopping physics; a closing dialog just
			// keeps the input.
			paused = true;
		}
		if (GameApp.getGameScreen().reward.closing) {
			GameApp.getGameScreen().pauseStage.paused = false;
			Gdx.input.setInputProcessor(GameApp.getGameScreen().reward);
		} 
		if (GameApp.getGameScreen().pauseStage.suppressResume) {
			GameApp.getGameScreen().pauseStage.paused = false;
			Gdx.input.setInputProcessor(GameApp.getGameScreen().pauseStage);
        }

		// Each popup stage is drawn before it acts, so changes made during act appear on the next
		// frame.
		pauseStage.draw();
		pauseStage.act();
		reward.draw();
		reward.act();
		if (!hideOverlay) {
			resultStage.draw();
			resultStage.act(delta);
		}

		// FPSLogger writes to the log at most about once per second.
		fpsLogger.log();
	}

	public void onIdle() {
	}

	public void prepareLevel() {
		boy.setMinVelocity(startVelocity.x, startVelocity.y);
	}

    public void restartLevel() {
        reloadLevel();
    }

	/**
	 * Called when the app returns: clears PropsScreen.purchaseDone and restarts the level music.
	 */
	@Override
	public void resume() {
		PropsScreen.purchaseDone = false;
		SoundManager.restartLevelMusic();
	}

	public void restoreInput() {
		Gdx.input.setInputProcessor(this.inputMux);
		this.paused = false;
	}

	public void clearFlag() {
		this.shown = false;
	}

	public void setLevelIndex(int chapter, int level) {
		this.chapter = chapter;
		this.level = level;
	}

	@Override
	public void show() {//显示
		if (this.hud != null) {
			this.hud.hideTapSprintHint();
		}

		// Menu music is stopped only when some music is loaded and actually playing.
		if (AssetLoader.currentMusic != null && AssetLoader.currentMusic.isPlaying()) {
			SoundManager.stopMenuMusic();
		}

		// First entry shows the ready countdown; a later entry without a pause either reopens the
		// pause or keeps resultStage input; both then reload the level.
		if (!this.resumedFromPause) {
			if (this.shown) {
                if (!resultStage.isShowing()) {
                    showPause();
                } else {
                    Gdx.input.setInputProcessor(resultStage);
				}
			} else {
				if (pauseStage.isPaused()) {
					hidePause();
				}
				effects.showReady();
				this.shown = true;
			}

			// Both the first and later normal entries reload the level, so coming back always
			// restarts it from the start.
			reloadLevel();
            if (SaveData.isMusicEnabled()) {
                SoundManager.playLevelMusic(this.chapter);
            } else {
                SoundManager.stopLevelMusic();
			}
		} else {
            // Resume branch: an open result keeps its input; otherwise a paused pause stage takes
            // input and music stops; otherwise the reward dialog is hidden unless resumeSkipped or
            // a showing dialog says to keep it, or a purchase just finished, in which case that
            // flag is consumed.
            if (!resultStage.isShowing()) {
                if (pauseStage.paused) {
                    if (PauseStage.payOpened) {
                        PauseStage.payOpened = false;
                    }
                    SoundManager.stopLevelMusic();
                    Gdx.input.setInputProcessor(pauseStage);
                } else {
                    if (!PropsScreen.purchaseDone) {
						if (resumeSkipped || GameApp.getGameScreen().reward.showing) {
							resumeSkipped = false;
                        } else {
							reward.hide();
						}
                    } else {
                        PropsScreen.purchaseDone = false;
                    }
                }
            } else {
                Gdx.input.setInputProcessor(resultStage);
            }
            // Cleared here so the next show after this one takes the normal path again.
            this.resumedFromPause = false;
		}

		if (this.background != null) {
			this.background.reset();
		}
		this.background.loadLevel(this.chapter);
	}

	/**
	 * Stops the boy and physics and gives input only to resultStage; cleared is passed straight to
	 * resultStage.showResult.
	 */
	public void showResult(boolean cleared) {
		if (pauseStage.isPaused()) {
            hidePause();
		}
        boy.setVelocity(0, 0);
		this.paused = true;
		Gdx.input.setInputProcessor(resultStage);
		resultStage.showResult(cleared);
	}

	public void showPause() {
		this.pauseStage.show();
	}

    /**
     * Unlike showRewardAndPause, paused is left alone here; render sets it once reward.showing is
     * true.
     */
    public void showReward(int type, boolean isFree) {
        Gdx.input.setInputProcessor(reward);
        reward.show(type, isFree);
    }

	public void showRewardAndPause(int type, boolean isFree) {
		this.paused = true;
		Gdx.input.setInputProcessor(reward);
		this.reward.showPrompt(type, isFree);
	}

    public void showMainInput() {
        Gdx.input.setInputProcessor(inputMux);
        reward.hide();
    }

	/**
	 * Clears showing and closing directly instead of calling hide, so render stops redirecting
	 * input to the reward dialog from the next frame.
	 */
	public void resetInput() {
        Gdx.input.setInputProcessor(inputMux);
        this.reward.showing = false;
        this.reward.closing = false;
    }

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touch = new Vector3(screenX, screenY, 0);
		this.uiCamera.unproject(touch);
		if ((touch.x > 100) && (touch.x < 200) && (touch.y > 300)) {
            switch (selectedParam) {
                case 0:
                    Var.boySpeedX -= 0.1f;
                    boy.setVelocity(Var.boySpeedX, boy.getVelocity().y);
                    boy.setMinVelocity(Var.boySpeedX, 0);
                    break;
                case 1:
                    Var.slideStraightForce -= 0.1f;
                    break;
                case 2:
                    Var.slideUpForce -= 0.1f;
                    break;
                case 3:
                    Var.slideDownForce -= 0.1f;
                    break;
                case 4:
                    Var.jumpStepSpeedY -= 0.1f;
                    break;
                case 5:
                    Var.speedDamping -= 0.01f;
                    break;
                case 6:
                    Var.springSpeedY -= 1;
                    break;
            }
        }
		if ((touch.x > 250) && (touch.x < 350) && (touch.y > 300)) {
            selectedParam++;
            // Wraps back to the first entry, e.g. selection 6 + 1 = 7, and 7 % 7 = 0.
            selectedParam %= paramNames.length;
        }
		if ((touch.x > 600) && (touch.x < 700) && (touch.y > 300)) {
            switch (selectedParam) {
                case 0:
                    Var.boySpeedX += 0.1f;
                    boy.setVelocity(Var.boySpeedX, boy.getVelocity().y);
                    break;
                case 1:
                    Var.slideStraightForce += 0.1f;
                    break;
                case 2:
                    Var.slideUpForce += 0.1f;
                    break;
                case 3:
                    Var.slideDownForce += 0.1f;
                    break;
                case 4:
                    // Raising jumpStepSpeedY adds 0.05 while lowering removes 0.1, so the steps
                    // are not symmetric.
                    Var.jumpStepSpeedY += 0.05f;
                    break;
                case 5:
                    Var.speedDamping += 0.01f;
                    break;
                case 6:
                    Var.springSpeedY += 1;
                    break;
            }
        }
		return false;
	}

	/**
	 * Only the length is used, to bound selectedParam; the order matches the switch cases in
	 * touchDown.
	 */
	private static final String[] paramNames = {"boySpeedX", "slideStraitForce", "slideUpForce", "slideDownForce", "jumpStepSpeedY", "speedDamping", "spring speedY"};
	int selectedParam = 0;

	/**
	 * Grants unlock 4 and one each of passthrough, iron and ignore, restores input and clears the
	 * reward flags, posts a toast message carrying what in both what and arg1, then calls retryRun
	 * on the level stage.
	 */
	public static void onReviveSuccess(int what) {
		SaveData.setPropsUnlocked(4);
		SaveData.buyPassthrough(1);
		SaveData.buyIron(1);
		SaveData.buyIgnore(1);

		GameApp.getGameScreen().resetInput();
		Message message = new Message();
		message.obj = "复活成功!";
		message.what = what;
		message.arg1 = what;
		MainActivity.toastHandler.sendMessage(message);

		GameApp.getGameScreen().getStage().retryRun();
	}

	/**
	 * Cases 0, 4, 5 and 6 credit SaveData with UiSkinConfig amounts, set the toast text and fall
	 * through to the shared toast below; case 1 performs the revive steps with UiSkinConfig counts
	 * and returns; any other code returns with no toast.
	 */
	public static void onPurchaseSuccess(int what) {
		Message message = new Message();
		switch(what) {
			case 0://游戏大礼包
					SaveData.buyPassthrough(UiSkinConfig.gamePackPassthrough);
					SaveData.buyIron(UiSkinConfig.gamePackIron);
					SaveData.buyIgnore(UiSkinConfig.gamePackIgnore);
					SaveData.addCarrots(UiSkinConfig.gamePackCarrots);
					message.obj = "获得畅玩宝箱!";
				break;
			case 4://暴走
				SaveData.setPropsUnlocked(2);
				SaveData.buyIgnore(UiSkinConfig.ignorePackCount);
				message.obj = "获得暴走X" + UiSkinConfig.ignorePackCount;
				break;
			case 5://传送
				SaveData.setPropsUnlocked(1);
				SaveData.buyPassthrough(UiSkinConfig.passthroughPackCount);
				message.obj = "获得传送X" + UiSkinConfig.passthroughPackCount;
				break;
			case 6://磁铁
				SaveData.setPropsUnlocked(3);
				SaveData.buyIron(UiSkinConfig.ironPackCount);
				message.obj = "获得磁铁X" + UiSkinConfig.ironPackCount;
				break;
			case 1://复活
				SaveData.setPropsUnlocked(4);
				SaveData.buyPassthrough(UiSkinConfig.revivePassthrough);
				SaveData.buyIron(UiSkinConfig.reviveIron);
				SaveData.buyIgnore(UiSkinConfig.reviveIgnore);

				GameApp.getGameScreen().resetInput();
				message.obj = "复活成功!";
				message.what = what;
				message.arg1 = what;
				MainActivity.toastHandler.sendMessage(message);

				GameApp.getGameScreen().stage.retryRun();
				return;
			default:
				return;
		}
		// After the toast, a showing type-6 reward dialog is confirmed; otherwise, if the pause
		// stage is not paused, input goes back to the multiplexer under showMoreGames or only
		// reward.closing is cleared.
		message.what = what;
		message.arg1 = what;
		MainActivity.toastHandler.sendMessage(message);
		if (GameApp.getGameScreen().reward.dialogType == 6 && GameApp.getGameScreen().reward.showing) {
            GameApp.getGameScreen().reward.confirm();
            return;
        } else if (!GameApp.getGameScreen().getPauseStage().paused) {
            if (VerConfig.showMoreGames) {
                GameApp.getGameScreen().showMainInput();
            } else {
                GameApp.getGameScreen().reward.closing = false;
            }
        }
	}

	/**
	 * Always toasts the failure first, then per code: 1 resets input under showMoreGames and shows
	 * a failed result; 4, 5 and 6 under smsBilling reopen free reward dialog 0 and set
	 * resumeSkipped, with 6 skipping that while the HUD's hint 6 is pending; 0 stops here when
	 * showMoreGames is on and the pause stage is paused.
	 */
	public static void onPurchaseFail(int what) {
		Message message = new Message();
		message.what = what;
		message.arg1 = what;
		message.obj = "购买失败!";
		MainActivity.toastHandler.sendMessage(message);

		switch(what) {
			case 0:
				if (VerConfig.showMoreGames && GameApp.getGameScreen().getPauseStage().paused) {
					return;
				}
				break;

			case 1:
				if (VerConfig.showMoreGames) GameApp.getGameScreen().resetInput();
				GameApp.getGameScreen().showResult(false);
				return;

			case 4:
				if (VerConfig.smsBilling) {
					GameApp.getGameScreen().showReward(0, true);
					GameApp.getGameScreen().resumeSkipped = true;
				}
				break;

			case 5:
				if (VerConfig.smsBilling) {
					GameApp.getGameScreen().showReward(0, true);
					GameApp.getGameScreen().resumeSkipped = true;
				}
				break;

			case 6:
				if (VerConfig.smsBilling) {
					if (!GameApp.getGameScreen().getHud().isHint6Pending()) {
						GameApp.getGameScreen().showReward(0, true);
						GameApp.getGameScreen().resumeSkipped = true;
					}
				}
				break;
		}

		if (GameApp.getGameScreen().reward.dialogType == 6 && GameApp.getGameScreen().reward.showing) {
			GameApp.getGameScreen().reward.confirm();
			return;
		}

		// For codes reaching here, with showMoreGames input returns to the multiplexer for any
		// code without smsBilling but only for code 0 with it; without showMoreGames only
		// reward.closing is cleared.
		if (VerConfig.showMoreGames) {
			if (VerConfig.smsBilling) {
				if (what == 0) GameApp.getGameScreen().showMainInput();
			} else {
				GameApp.getGameScreen().showMainInput();
			}
		} else {
			GameApp.getGameScreen().reward.closing = false;
		}
	}

	/**
	 * Applies a claimed reward by id; ids other than 0, 1, 4, 5 and 6 do nothing. Ids 4, 5 and 6
	 * unlock props 2, 1 and 3, then reopen free reward dialog 0 under showMoreGames or else post
	 * message 0 to updateHandler.
	 */
	public static void onRewardClaim(int rewardId) {
		switch (rewardId) {
		case 0:
			if (!GameApp.getGameScreen().getPauseStage().paused) {
				if (VerConfig.showMoreGames) {
					GameApp.getGameScreen().showMainInput();
				} else {
					GameApp.getGameScreen().reward.closing = false;
				}
			}
			break;
		case 1:
			// Id 1 unlocks props 4, clears the reward flags and shows the result as not cleared.
			SaveData.setPropsUnlocked(4);
			GameApp.getGameScreen().resetInput();
			GameApp.getGameScreen().showResult(false);
			break;
		case 6:
			if (GameApp.getGameScreen().reward.dialogType == 6 && GameApp.getGameScreen().reward.showing) {
				GameApp.getGameScreen().reward.confirm();
			} else {
				SaveData.setPropsUnlocked(3);

				if (VerConfig.showMoreGames) {
					GameApp.getGameScreen().showReward(0, true);
				} else {
					// Without showMoreGames, message 0 is posted only when help was already shown
					// or this is not chapter 1 level 1.
					if (SaveData.isHelpShown() || GameApp.getGameScreen().getLevel() != 1
							|| GameApp.getGameScreen().getChapter() != 1) {
						Message message = new Message();
						message.what = 0;
						message.arg1 = 0;
						MainActivity.updateHandler.sendMessage(message);
					}
				}
			}
			break;
		case 5:
			SaveData.setPropsUnlocked(1);
			if (VerConfig.showMoreGames) {
				GameApp.getGameScreen().showReward(0, true);
			} else {
				Message message = new Message();
				message.what = 0;
				message.arg1 = 0;
				MainActivity.updateHandler.sendMessage(message);
			}
			break;
		case 4:
			SaveData.setPropsUnlocked(2);
			if (VerConfig.showMoreGames) {
				GameApp.getGameScreen().showReward(0, true);
			} else {
				Message message = new Message();
				message.what = 0;
				message.arg1 = 0;
				MainActivity.updateHandler.sendMessage(message);
			}
			break;
		}
	}
}
