/*
 * Shows a logo while the shared AssetManager loads, then switches to the screen that was last
 * requested. Callers first call requestScreen or requestLevel, which queue assets and set target,
 * and then make this the current screen. render polls AssetLoader.manager.update each frame. After
 * 6 seconds it plays a short logo scale animation, and when the scale reaches 0 it opens level
 * select or the game screen, creating either one on first use.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.main.GameApp;

public class LoadingScreen extends BaseScreen {
    boolean finished = false;
    float timer = 0.0F;
    /**
     * Set by requestLevel so that an existing game screen reloads the requested level once; it is
     * cleared after use.
     */
    boolean needsLoad = false;
    float elapsed = 0.0F;
    TextureRegion logo;
    OrthographicCamera camera;
    SpriteBatch batch;
    /**
     * Logo scale; render switches screens once it drops to 0 or below.
     */
    float scale = 1.0F;
    /**
     * Level index passed to the game screen together with target.
     */
    int levelIndex = 0;
    /**
     * Screen to open once loading finishes: 0 is level select, 1 to 3 are the game screen for that
     * asset set, and 4 resumes the existing game screen. The initial -1 matches no case, and
     * keyDown exits on -2, which nothing in this class sets.
     */
    int target = -1;
    /**
     * Frames left in which the logo grows before it starts shrinking; reset to 2 on each switch.
     */
    int frames = 2;

    public LoadingScreen(GameApp game) {
        super(game);
        this.batch = new SpriteBatch();
        this.camera = new OrthographicCamera(800.0F, 480.0F);
        this.camera.position.set(400.0F, 240.0F, 0.0F);
        this.camera.update();
        this.batch.setProjectionMatrix(this.camera.combined);
        // The logo texture is loaded directly rather than through AssetLoader, so it can be drawn
        // before any queued asset is ready.
        this.logo = new TextureRegion(new Texture(Gdx.files.internal("pic/loading.png")));
        AssetLoader.loadSounds();
        SaveData.initDefaults();
        SaveData.unlockNextScenes();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Only when target is -2 does a key press flush the preferences and end the process;
        // otherwise the key is not consumed.
        if(this.target == -2) {
            SaveData.flushPrefs();
            System.exit(0);
        }

        return false;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        Gdx.gl.glClear(16384);
        this.elapsed += delta;
        // While assets are still loading, the logo is drawn at scale 1. Once update() reports
        // completion, the logo animation runs until its scale reaches 0, or is skipped on a full
        // screen display; then the screen switches.
        if(AssetLoader.manager.update()) {
            if(this.scale > 0.0F && !Gdx.app.getGraphics().isFullscreen()) {
                this.batch.begin();
                // The animation waits until 6 seconds have passed since the screen last switched,
                // counting the time spent loading.
                if(this.elapsed >= 6.0F && AssetLoader.manager.update()) {
                    if(this.frames > 0) {
                        // The logo grows by the frame time for 2 frames, then shrinks 5 times
                        // faster. At 60 fps it reaches about 1.033 and then needs about 13 frames
                        // to reach 0.
                        this.scale += Gdx.graphics.getDeltaTime();
                        --this.frames;
                    } else {
                        this.scale -= 5.0F * Gdx.graphics.getDeltaTime();
                    }
                }

                // Below 0.1 the logo is not drawn. The scale keeps falling until it reaches 0,
                // after which the screen switches.
                if(this.scale > 0.1F) {
                    // Centred horizontally in the 800-wide view at y 130, scaled about the
                    // region's centre.
                    this.batch.draw(this.logo, (800.0F - this.logo.getRegionWidth()) / 2.0F, 130.0F, this.logo.getRegionWidth() / 2, this.logo.getRegionHeight() / 2, this.logo.getRegionWidth(), this.logo.getRegionHeight(), this.scale, this.scale, 0.0F);
                }

                this.batch.end();
            } else {
                // Assets are ready: reset the logo animation and switch to the requested screen
                this.elapsed = 0.0F;
                this.scale = 1.0F;
                this.frames = 2;
                switch(this.target) {
                    case 0:
                        // Screens are created and registered with the game the first time they are
                        // needed, then reused.
                        if(GameApp.getLevelSelectScreen() == null) {
                            this.game.registerScreen(new LevelSelectScreen(this.game));
                        }

                        this.game.setScreen(GameApp.getLevelSelectScreen());
                        break;
                    case 1:
                    case 2:
                    case 3:
                        if(GameApp.getGameScreen() == null) {
                            // A new game screen is built directly for target and levelIndex, so
                            // needsLoad only has to be cleared.
                            this.game.registerScreen(new GameScreen(this.game, this.target, this.levelIndex));
                            GameApp.getGameScreen().hud.refreshTotalDistance();
                            this.needsLoad = false;
                        } else if(this.needsLoad) {
                            GameApp.getGameScreen().setLevelIndex(this.target, this.levelIndex);
                            GameApp.getGameScreen().restartLevel();
                            this.needsLoad = false;
                        }

                        this.game.setScreen(GameApp.getGameScreen());
                        break;
                    case 4:
                        // Target 4 requires the game screen to exist already; it is shown and its
                        // HUD distance refreshed.
                        this.game.setScreen(GameApp.getGameScreen());
                        GameApp.getGameScreen().hud.refreshTotalDistance();
                }
            }
        } else {
            this.batch.begin();
            this.batch.draw(this.logo, (800.0F - this.logo.getRegionWidth()) / 2.0F, 130.0F, this.logo.getRegionWidth() / 2, this.logo.getRegionHeight() / 2, this.logo.getRegionWidth(), this.logo.getRegionHeight(), 1.0F, 1.0F, 0.0F);
            this.batch.end();
        }

    }

    /**
     * Handles only 0 and 4: 0 queues the menu assets and 4 loads nothing. Any other value leaves
     * target unchanged.
     */
    public void requestScreen(int screen) {
        if(screen == 0) {
            AssetLoader.loadMenuAssets();
            this.target = screen;
        }

        if(screen == 4) {
            this.target = 4;
        }

    }

    /**
     * Sets target, level and the reload flag, then queues assets for that target: menu assets for
     * 0, level assets 1 to 3 for those targets, and nothing for other values.
     */
    public void requestLevel(int screen, int level) {
        this.target = screen;
        this.levelIndex = level;
        this.needsLoad = true;
        switch(screen) {
            case 0:
                AssetLoader.loadMenuAssets();
                break;
            case 1:
                AssetLoader.loadLevelAssets(1);
                break;
            case 2:
                AssetLoader.loadLevelAssets(2);
                break;
            case 3:
                AssetLoader.loadLevelAssets(3);
        }

    }

    @Override
    public void show() {
        this.timer = 0.0F;
        // Resets the projection to an 800 by 480 view and routes input here so keyDown receives
        // key presses.
        this.batch.getProjectionMatrix().setToOrtho2D(0.0F, 0.0F, 800.0F, 480.0F);
        Gdx.input.setInputProcessor(this);
    }
}
