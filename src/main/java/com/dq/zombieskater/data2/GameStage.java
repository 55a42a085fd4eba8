/*
 * HUD stage drawn over the gameplay screen. It builds its images from the gameUI2 atlas, places
 * them at fixed coordinates in an 800 by 480 space, and turns touches into jump, slide and
 * item-button presses. It also keeps distance, cup and point counts with a snapshot that saveState
 * takes and restoreSavedState rewinds to, and runs a hint sequence on chapter 1, level 1 until
 * SaveData records the help as shown. Each frame, act() compares the player's x position with
 * fixed thresholds to show hints or pause for rewards, moves the head marker along the map line,
 * repeats the slide while sprint is held and refreshes item counts from SaveData. draw() paints
 * the carrot fill bar before the actors, and shared state flows through the static Var flags and
 * SaveData.
 */
package com.dq.zombieskater.data2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.dq.zombieskater.actors.ActorPool;
import com.dq.zombieskater.activity.PayActivity;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.data.VerConfig;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.main.MainActivity;
import com.dq.zombieskater.popup.ShopItem;
import com.dq.zombieskater.screen.GameScreen;
import com.dq.zombieskater.ui.MultiRegionDrawable;
import com.dq.zombieskater.ui.NumberLabel;

import java.util.ArrayList;

public class GameStage extends Stage
{
    /**
     * Added with scaleBy rather than set, so the run and jump images end up at scale 1.3, not 0.3.
     */
    private static float spriteScale = 0.3f;
    Image runIdleImage;
    Image runPressedImage;
    Image jumpIdleImage;
    Image jumpPressedImage;
    /**
     * Bottom-left sprint zone in stage coordinates, built in layoutActors; onTutorialTouchDown
     * tests the same bounds as literal numbers, so both must change together.
     */
    Rectangle leftTapArea;
    Rectangle rightTapArea;
    Image tapSprintHint;
    Image tapJumpHint;
    public Image fingerHint;
    /**
     * Pressed flags and the pointer that pressed each side, so touchUp releases a side only when
     * that same finger lifts.
     */
    boolean leftPressed=false;
    boolean rightPressed=false;
    int leftTouchPointer;
    int rightTouchPointer;
    Button stopButton;
    /**
     * Hit box copied from the stop button's bounds after layout; touchDown tests it directly
     * instead of relying on scene2d hit detection.
     */
    Rectangle stopButtonArea;
    Image passThroughButton;
    Image magnetButton;
    Image ignoreButton;
    NumberLabel passThroughCounter;
    NumberLabel ignoreCounter;
    NumberLabel magnetCounter;
    /**
     * Item hit boxes start at x 0 and are padded 5 px on every side around the buttons, so they
     * reach a little beyond the visible images.
     */
    Rectangle passThroughArea;
    Rectangle ignoreArea;
    Rectangle magnetArea;
    Image headImage;
    public Image mapLine;
    Image levelLabel;
    Image minusSign;
    private Image heartIcon;
    Image heatBar;
    Image[] progressPoints;
    NumberLabel distanceCounter;
    NumberLabel levelCounter;
    public NumberLabel targetCounter;
    NumberLabel stageCounter;
    /**
     * Snapshot fields written by saveState and read back by restoreSavedState; resetCounters
     * zeroes them all.
     */
    long savedPoints =0;
    long savedDistance =0;
    long cupCount =0;
    long savedCupCount =0;
    long savedPointsTotal =0;
    /**
     * Cleared by stopCounting and set again only by resetCounters.
     */
    boolean countingEnabled =true;
    Sprite carrotBackSprite;
    TextureRegion carrotBackRegion;
    Image[] cupFills;
    Image[] cupRims;
    /**
     * Copied once at construction; isAllCupsFilled compares cupCount against this value.
     */
    int maxCups = Var.maxCups;
    /**
     * Holds the red progress points; buildProgressMarkers clears and refills it, so it never keeps
     * markers from an earlier track.
     */
    Group markerGroup;
    Group hudGroup;
    TextureAtlas atlas;
    int pointCount =0;
    /**
     * Starting value shown by targetCounter: Var.firstChapterLives in chapter 1, Var.lives
     * otherwise, re-derived in resetForLevel.
     */
    int targetScore;
    /**
     * Tutorial flags: "Shown" means a hint image is on screen, and "Dismissed" stops it from being
     * shown again in the same run. "Pending" means a reward pause is waiting for a tap, and "Done"
     * means that hint is finished or skipped. clear and restoreSavedState reset all of them.
     */
    boolean tapSprintShown =false;
    boolean tapJumpShown =false;
    boolean hint5Pending =false;
    boolean hint4Pending =false;
    boolean hint6Pending =false;
    boolean hint5Done =false;
    boolean hint4Done =false;
    boolean hint6Done =false;
    boolean tapSprintDismissed =false;
    boolean tapJumpDismissed =false;
    /**
     * Progress of updateTutorial; once all three steps are done, further checks stop until
     * resetTutorial.
     */
    private boolean allStepsDone =false;
    private boolean stepOneDone =false;
    private boolean stepTwoDone =false;
    private boolean stepThreeDone =false;
    /**
     * Head marker position, recomputed in every act call.
     */
    public float headX;
    public float headY;
    Image[] cupSpins;
    /**
     * Reused first for the head region and then for the map line region, so it ends up holding the
     * map line.
     */
    TextureRegion sharedRegion;
    GameScreen gameScreen;
    /**
     * Becomes 8 when the player passes x 59.5 in the tutorial, which moves the hint 6 trigger from
     * x 60 to x 68.
     */
    public float bonusDistance =0.0f;
    /**
     * Marker offsets in pixels along the map line, plus the track's first x and its span, used to
     * place the head marker.
     */
    ArrayList<Float> progressOffsets = new ArrayList();
    float progressStart;
    float progressSpan;
    int progressPointCount;
    Vector3 touchPoint = new Vector3();
    /**
     * Denominator of the carrot bar fill, read from the stage threshold at construction and in
     * refreshTotalDistance.
     */
    int levelMaxValue =0;
    /**
     * Cycles through 0 to 14 in act.
     */
    int frameTick =0;
    ParticleEffect sparkEffect;

    /**
     * Order matters: gameScreen must be set before createActors reads the chapter and level, the
     * atlas must be fetched before any actor is built, and layoutActors needs those actors to
     * exist.
     */
    public GameStage(GameScreen ga)
    {
        gameScreen = ga;
        // Example: chapter 1 starts the counter at Var.firstChapterLives, and any other chapter
        // starts it at Var.lives.
        if(ga.getChapter()==1)
        {
            targetScore = Var.firstChapterLives;
        }
        else
        {
            targetScore = Var.lives;
        }
        atlas = AssetLoader.manager.get("pic/gameUI2.atlas", TextureAtlas.class);
        progressPointCount =0;
        createActors();
        layoutActors();
        setupTutorial();
        bindLaneListeners();
        levelMaxValue = ga.getStage().getThreshold();
        sparkEffect = new ParticleEffect();
        sparkEffect.load(Gdx.files.internal("data/particle.p"),  Gdx.files.internal("data"));
        sparkEffect.setDuration(100);
        sparkEffect.setPosition(200,200);
    }

    /**
     * The three hint images are created only while the help has not been shown, so they stay null
     * afterwards. Every later use is guarded by SaveData.isHelpShown() or, in touchDown, by a null
     * check on fingerHint.
     */
    public void setupTutorial()
    {
        if(!SaveData.isHelpShown())
        {
            tapSprintHint = new Image(atlas.findRegion("tapsprint"));
            tapJumpHint = new Image(atlas.findRegion("tapjump"));
            tapSprintHint.setPosition(60,150);
            tapJumpHint.setPosition(630,150);
            // Endless bob: up 20 px, then down 20 px, 0.4 s per cycle, so each hint ends where it
            // started.
            tapSprintHint.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0,20,0.2f, Interpolation.sine), Actions.moveBy(0,-20,0.2f, Interpolation.sine))));
            tapJumpHint.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0,20,0.2f, Interpolation.sine), Actions.moveBy(0,-20,0.2f, Interpolation.sine))));
            fingerHint = new Image(atlas.findRegion("finger"));
            fingerHint.setScale(0.7f);
            // Kept hidden until showFingerHint gives it a target.
            fingerHint.setVisible(false);
            tapJumpHint.addListener(new HideJumpHintListener(this));
        }
    }

    /**
     * Builds every HUD actor and adds them to hudGroup in back-to-front order. When an actor that
     * is already a child is added again, it is moved to the end, so its last addActor call sets
     * its draw order.
     */
    private void createActors()
    {
        passThroughButton = new Image(atlas.findRegion("l1"));
        passThroughButton.setSize(passThroughButton.getWidth(), passThroughButton.getHeight());
        ignoreButton = new Image(atlas.findRegion("l3"));
        ignoreButton.setSize(ignoreButton.getWidth(), ignoreButton.getHeight());
        magnetButton = new Image(atlas.findRegion("l2"));
        magnetButton.setSize(magnetButton.getWidth(), magnetButton.getHeight());
        passThroughCounter = new NumberLabel();
        // Item counters start from the stored item counts; updateLaneCounters refreshes them every
        // frame.
        passThroughCounter.setValue(SaveData.getPassthrough());
        passThroughCounter.setScale(0.8f);
        ignoreCounter = new NumberLabel();
        ignoreCounter.setValue(SaveData.getIgnore());
        ignoreCounter.setScale(0.8f);
        magnetCounter = new NumberLabel();
        magnetCounter.setValue(SaveData.getIron());
        magnetCounter.setScale(0.8f);
        carrotBackSprite = atlas.createSprite("carrotback");
        carrotBackRegion = atlas.findRegion("carrotback2");
        cupFills = new Image[Var.maxCups];
        cupRims = new Image[Var.maxCups];
        cupSpins = new Image[Var.maxCups];
        // One rim, one spin background and one fill per cup slot; the fill and spin stay hidden
        // until addCup.
        for(int i=0; i<Var.maxCups; ++i)
        {
            cupFills[i] = new Image(atlas.findRegion("carrotcupsmall1"));
            cupRims[i] = new Image(atlas.findRegion("carrotcupsmall2"));
            cupSpins[i] = new Image(atlas.findRegion("rotate_bg"));
        }
        heatBar = new Image(atlas.findRegion("heatback"));
        heartIcon = new Image(atlas.findRegion("redheart"));
        SpriteDrawable sprite1 = new SpriteDrawable(atlas.createSprite("run1"));
        SpriteDrawable sprite2 = new SpriteDrawable(atlas.createSprite("run2"));
        runIdleImage = new Image(sprite1);
        runIdleImage.scaleBy(spriteScale);
        runPressedImage = new Image(sprite2);
        runPressedImage.scaleBy(spriteScale);
        runPressedImage.setVisible(false);
        SpriteDrawable sprite3 = new SpriteDrawable(atlas.createSprite("jump1"));
        SpriteDrawable sprite4 = new SpriteDrawable(atlas.createSprite("jump2"));
        jumpIdleImage = new Image(sprite3);
        jumpPressedImage = new Image(sprite4);
        jumpPressedImage.setVisible(false);
        jumpIdleImage.scaleBy(spriteScale);
        jumpPressedImage.scaleBy(spriteScale);
        this.sharedRegion = atlas.findRegion("head");
        this.headImage = new Image(this.sharedRegion);
        this.headImage.setWidth(this.sharedRegion.getRegionWidth());
        this.sharedRegion = atlas.findRegion("mapline");
        mapLine = new Image(this.sharedRegion);
        mapLine.setWidth(this.sharedRegion.getRegionWidth());
        mapLine.setHeight(this.sharedRegion.getRegionHeight());
        levelLabel = new Image(atlas.findRegion("lv"));
        minusSign = new Image(atlas.findRegion("-"));
        distanceCounter = new NumberLabel("number25");
        targetCounter = new NumberLabel("number25");
        levelCounter = new NumberLabel("number25");
        stageCounter = new NumberLabel("number25");
        markerGroup = new Group();
        hudGroup = new Group();
        hudGroup.addActor(distanceCounter);
        // Per slot the rim is drawn first, then the spin background, then the fill, so the fill
        // sits on top of the spin.
        for(int i = 0; i< Var.maxCups; ++i)
        {
            hudGroup.addActor(cupRims[i]);
            hudGroup.addActor(cupSpins[i]);
            hudGroup.addActor(cupFills[i]);
            cupSpins[i].setVisible(false);
            cupFills[i].setVisible(false);
        }
        levelCounter.setScale(0.8f);
        levelCounter.setMinDigits(1);
        levelCounter.setValue(gameScreen.getChapter());
        stageCounter.setScale(0.8f);
        stageCounter.setMinDigits(2);
        stageCounter.setValue(gameScreen.getLevel());
        // Both states use the "stop" region; the button is sized from drawable2's first region and
        // tinted light grey.
        TextureRegion[] steps1 = {atlas.findRegion("stop"), atlas.findRegion("stop")};
        MultiRegionDrawable drawable1 = new MultiRegionDrawable(steps1);
        TextureRegion[] steps2 = {atlas.findRegion("stop"), atlas.findRegion("stop")};
        MultiRegionDrawable drawable2 = new MultiRegionDrawable(steps2);
        drawable2.enableScale();
        stopButton = new Button(drawable1, drawable2);
        stopButton.addListener(new PauseButtonListener(this));
        stopButton.setSize(drawable2.getFirstRegionWidth(), drawable2.getFirstRegionHeight());
        stopButton.setColor(0.8f, 0.8f, 0.8f, 1.0f);
        hudGroup.addActor(heatBar);
        hudGroup.addActor(heartIcon);
        hudGroup.addActor(targetCounter);
        hudGroup.addActor(mapLine);
        hudGroup.addActor(markerGroup);
        hudGroup.addActor(headImage);
        hudGroup.addActor(distanceCounter);
        hudGroup.addActor(targetCounter);
        hudGroup.addActor(stageCounter);
        hudGroup.addActor(levelLabel);
        hudGroup.addActor(levelCounter);
        hudGroup.addActor(minusSign);
        hudGroup.addActor(stageCounter);
        hudGroup.addActor(passThroughButton);
        hudGroup.addActor(ignoreButton);
        hudGroup.addActor(magnetButton);
        hudGroup.addActor(passThroughCounter);
        hudGroup.addActor(ignoreCounter);
        hudGroup.addActor(magnetCounter);
        hudGroup.addActor(jumpIdleImage);
        hudGroup.addActor(jumpPressedImage);
        hudGroup.addActor(runIdleImage);
        hudGroup.addActor(runPressedImage);
        hudGroup.addActor(stopButton);
        getRoot().addActor(hudGroup);
    }

    /**
     * Item indices follow the tutorial: pass-through is 5, ignore is 4 and magnet is 6, matching
     * hint5, hint4 and hint6 and showFingerHint's cases.
     */
    public void bindLaneListeners()
    {
        passThroughButton.addListener(new PurchaseItem5Listener(this));
        ignoreButton.addListener(new PurchaseItem4Listener(this));
        magnetButton.addListener(new PurchaseItem6Listener(this));
    }

    /**
     * Hit rectangles are derived from actor positions and sizes, so they must be built after those
     * actors are placed; moving a button without rebuilding its area would leave the touch zone
     * behind.
     */
    public void layoutActors()
    {
        markerGroup.setPosition(0.0f, 0.0f);
        hudGroup.setPosition(0.0f, 0.0f);
        carrotBackSprite.setPosition(700.0f, 425.0f);
        minusSign.setPosition(196.0f, 405.0f);
        stageCounter.setPosition(210f, 398f);
        runIdleImage.setPosition(60.0f, 50.0f);
        runPressedImage.setPosition(60.0f, 50.0f);
        jumpIdleImage.setPosition(630.0f, 50.0f);
        jumpPressedImage.setPosition(630.0f, 50.0f);
        distanceCounter.setPosition(740.0f, 435.0f);
        distanceCounter.setScale(0.9f);
        distanceCounter.setMinDigits(3);
        distanceCounter.setValue(0);
        // Cup slots are 50 px apart: rims at x 605, 655, 705 and 755 for slots 0 to 3, with the
        // spin background 13 px further left and 2 px lower.
        for(int i = 0; i< Var.maxCups; ++i)
        {
            cupRims[i].setPosition((i * 50 + 605), 380f);
            cupSpins[i].setPosition((i * 50 + 592), 378f);
        }
        heatBar.setPosition(600.0f, 430.0f);
        heartIcon.setVisible(false);
        targetCounter.setPosition(645.0f, 435.0f);
        targetCounter.setMinDigits(2);
        targetCounter.setScale(0.9f);
        targetCounter.setValue(targetScore);
        headImage.setPosition(510.0f, 430.0f);
        mapLine.setPosition(30.0f, 430.0f);
        passThroughButton.setPosition(10.0f, 344.0f);
        ignoreButton.setPosition(10.0f, 264.0f);
        magnetButton.setPosition(10.0f, 184.0f);
        passThroughCounter.setPosition(15.0f, 344.0f);
        ignoreCounter.setPosition(15.0f, 264.0f);
        magnetCounter.setPosition(15.0f, 184.0f);
        levelLabel.setPosition(140.0f, 397.0f);
        levelCounter.setPosition(178.0f, 398.0f);
        leftTapArea = new Rectangle(0.0f, 0.0f, 300.0f, 184.0f);
        rightTapArea = new Rectangle(500.0f, 0.0f, 300.0f, 200.0f);
        // Example: the pass-through button at y 344 gets an area from y 339 that is 10 px wider
        // and taller than the button.
        passThroughArea = new Rectangle(0.0f, passThroughButton.getY() - 5.0f, passThroughButton.getWidth() + 10.0f, passThroughButton.getHeight() + 10.0f);
        ignoreArea = new Rectangle(0.0f, ignoreButton.getY() - 5.0f, ignoreButton.getWidth() + 10.0f, ignoreButton.getHeight() + 10.0f);
        magnetArea = new Rectangle(0.0f, magnetButton.getY() - 5.0f, magnetButton.getWidth() + 10.0f, magnetButton.getHeight() + 10.0f);
        // Centres the button in 800 px, then shifts it 30 px right; a 60 px wide button would land
        // at x 400.
        stopButton.setPosition(30.0f + (800.0f - stopButton.getWidth()) / 2.0f, 412.0f);
        stopButtonArea = new Rectangle(stopButton.getX(), stopButton.getY(), stopButton.getWidth(), stopButton.getHeight());
    }

    /**
     * Runs once per frame from act and does nothing while the result screen is showing. Each step
     * fires only when its SaveData start flag is set, and it clears that flag so the mode starts
     * just once. The ignore and magnet steps wait until pass-through mode has ended.
     */
    public void updateTutorial()
    {
        if(!allStepsDone && !GameApp.getGameScreen().resultStage.isShowing())
        {
            if((!GameApp.getGameScreen().resultStage.isShowing()) && (!stepOneDone) && SaveData.isStartConvey())
            {
                stepOneDone = true;
                // Writes false, since stepOneDone was just set to true.
                SaveData.setStartConvey(!stepOneDone);
                ActorPool.startPassThrough();
            }
            if(!Var.passThroughMode)
            {
                if((!stepTwoDone) && SaveData.isStartRunaway())
                {
                    ActorPool.startIgnoreMode();
                    stepTwoDone = true;
                    SaveData.setStartRunaway(!stepTwoDone);
                }
                if((!stepThreeDone) && SaveData.isStartIron())
                {
                    ActorPool.startMagnetMode();
                    stepThreeDone = true;
                    SaveData.setStartIron(!stepThreeDone);
                }
            }
            if((stepOneDone && stepTwoDone) && stepThreeDone)
            {
                allStepsDone = true;
            }
        }
    }

    public void resetTutorial()
    {
        allStepsDone = false;
        stepOneDone = false;
        stepTwoDone = false;
        stepThreeDone = false;
    }

    /**
     * Fades the finger after 0.5 s over 0.1 s, then removes it through RemoveHintAction. The hint
     * is marked done and the game screen's input is restored, so play resumes after the reward
     * pause.
     */
    final void finishHint6()
    {
        fingerHint.clearActions();
        fingerHint.addAction(Actions.sequence(Actions.delay(0.5f), Actions.fadeOut(0.1f), new RemoveHintAction(this)));
        hint6Pending =false;
        hint6Done =true;
        GameApp.getGameScreen().restoreInput();
    }

    final void finishHint4()
    {
        fingerHint.clearActions();
        fingerHint.addAction(Actions.sequence(Actions.delay(0.5f), Actions.fadeOut(0.1f), new RemoveHintAction(this)));
        hint4Pending =false;
        hint4Done =true;
        GameApp.getGameScreen().restoreInput();
    }

    final void finishHint5()
    {
        fingerHint.clearActions();
        fingerHint.addAction(Actions.sequence(Actions.delay(0.5f), Actions.fadeOut(0.1f), new RemoveHintAction(this)));
        hint5Pending =false;
        hint5Done =true;
        GameApp.getGameScreen().restoreInput();
    }

    private void buildProgressMarkers()
    {
        Object[] points = this.gameScreen.getStage().getTrack().toArray();
        this.progressOffsets.clear();
        this.markerGroup.clear();
        this.progressPointCount = points.length;
        this.progressStart = ((LevelLoader.Skater) points[0]).getX();
        this.progressSpan = ((LevelLoader.Skater) points[points.length - 1]).getX() - ((LevelLoader.Skater) points[0]).getX();
        // Offsets of each point along the map line, relative to the first one
        for (int i = 0; i < this.progressPointCount - 1; i++) {
            // Normalises against the full span, so the offsets run from 0 up to just below the
            // line width.
            this.progressOffsets.add(Float.valueOf(((((LevelLoader.Skater) points[i]).getX() - ((LevelLoader.Skater) points[0]).getX()) / (((LevelLoader.Skater) points[points.length - 1]).getX() - ((LevelLoader.Skater) points[0]).getX())) * this.mapLine.getWidth()));
        }
        if (this.progressPointCount != 0) {
            this.progressPoints = new Image[this.progressPointCount];
            for (int i = 0; i < this.progressPointCount - 1; i++) {
                this.progressPoints[i] = new Image(this.atlas.findRegion("redpoint"));
                Image image = this.progressPoints[i];
                float x = this.mapLine.getX();
                image.setPosition(this.progressOffsets.get(i) + x, this.mapLine.getY() - 2.0f);
                this.markerGroup.addActor(this.progressPoints[i]);
            }
            this.progressPoints[0].setVisible(false);
        }
    }

    @Override
    public void act(float dt)
    {
        float clampedRatio = 0.95f;
        // Actions and child actors advance before the thresholds below are checked against the
        // player's position.
        super.act(dt);
        float songX = GameApp.getGameScreen().boy.getPosition2().x;
        // The sprint hint appears once near the start, while x is under 4, and only if it has not
        // already been dismissed by a tap.
        if (!this.tapSprintShown && !SaveData.isHelpShown() && this.gameScreen.getLevel() == 1 && this.gameScreen.getChapter() == 1 && songX < 4.0f && !this.tapSprintDismissed) {
            this.tapSprintHint.setVisible(true);
            this.hudGroup.addActor(this.tapSprintHint);
            this.tapSprintShown = true;
        }
        if (!this.tapJumpShown && this.gameScreen.getLevel() == 1 && this.gameScreen.getChapter() == 1 && !SaveData.isHelpShown() && songX > 11.8f && !this.tapJumpDismissed) {
            // If the player is already past x 20 when the jump hint would show, it is dismissed
            // and input is restored instead of showing it.
            if (GameApp.getGameScreen().boy.getPosition2().x > 20.0f) {
                this.tapJumpShown = false;
                this.tapJumpHint.remove();
                GameApp.getGameScreen().restoreInput();
                this.tapJumpDismissed = true;
            } else {
                this.tapJumpHint.setVisible(true);
                this.hudGroup.addActor(this.tapJumpHint);
                this.tapJumpShown = true;
                GameApp.getGameScreen().showHudInput();
            }
        }
        // Between x 17 and 20 the game pauses once with reward 5. Past 20 the finger is removed
        // and the hint counts as done without a tap.
        if (this.gameScreen.getLevel() == 1 && this.gameScreen.getChapter() == 1 && !SaveData.isHelpShown() && songX > 17.0f && !this.hint5Done) {
            if (songX > 20.0f) {
                this.fingerHint.clearActions();
                this.fingerHint.remove();
                this.hint5Pending = false;
                this.hint5Done = true;
            } else if (!this.hint5Pending) {
                this.hint5Pending = true;
                GameApp.getGameScreen().showRewardAndPause(5, false);
            }
        }
        if (this.gameScreen.getLevel() == 1 && this.gameScreen.getChapter() == 1) {
            if (!SaveData.isHelpShown() && this.hint5Done) {
                // Triggers in the window from x 40 to 50, or anywhere past 59.5. Being past 59.5
                // also adds 8 to the hint 6 threshold.
                if ((songX > 40.0f && songX < 50.0f) || songX > 59.5f) {
                    if (songX > 59.5f) {
                        this.bonusDistance = 8.0f;
                    }
                    if (!this.hint4Pending && !this.hint4Done) {
                        this.hint4Pending = true;
                        GameApp.getGameScreen().showRewardAndPause(4, false);
                    }
                }
            }
        }
        if (this.gameScreen.getLevel() == 1 && this.gameScreen.getChapter() == 1 && !SaveData.isHelpShown()) {
            // Needs hint 4 to be finished. When VerConfig.showMoreGames is false, hint6Pending is
            // still set but a purchase of item 6 opens in place of the reward pause.
            if (GameApp.getGameScreen().boy.getPosition2().x > 60.0f + this.bonusDistance && this.hint4Done && !this.hint6Pending && !this.hint6Done) {
                this.hint6Pending = true;
                if (VerConfig.showMoreGames) {
                    GameApp.getGameScreen().showRewardAndPause(6, true);
                } else {
                    PayActivity.buy(MainActivity.getActivityContext(), ShopItem.ITEMS[6]);
                }
            }
        }
        for (int i = 0; i < 4; i++) {
            this.cupFills[i].act(dt);
        }
        // The player's x is multiplied by 100 to match the track's x units. Example: with a start
        // of 0, a span of 5000 and a player x of 25, the ratio is 0.5 and the head is centred
        // halfway along the line width minus 10.
        float progressRatio = ((GameApp.getGameScreen().boy.getPosition2().x * 100.0f) - this.progressStart) / this.progressSpan;
        // Caps the ratio at 0.95, so the head stops short of the end of the line.
        if (!(progressRatio > clampedRatio)) {
            clampedRatio = progressRatio;
        }
        this.headX = this.mapLine.getX() + ((this.mapLine.getWidth() - 10.0f) * clampedRatio) - (this.headImage.getWidth() / 2.0f);
        this.headY = 430.0f;
        Image image = this.headImage;
        float x = this.mapLine.getX();
        image.setPosition((x + ((this.mapLine.getWidth() - 10.0f) * clampedRatio)) - (this.headImage.getWidth() / 2.0f), 430.0f);
        // While sprint is held, accelerate every 15 frames
        if (Var.isFlying && this.frameTick == 0) {
            GameApp.getGameScreen().boy.slide();
        }
        // The counter keeps cycling while sprint is not held, so the first repeat after a press
        // can come up to 15 frames later. The press itself already called slide in the touch
        // handler.
        this.frameTick++;
        if (this.frameTick == 15) {
            this.frameTick = 0;
        }
        updateLaneCounters();
        updateTutorial();
    }

    /**
     * Moves the finger from the screen centre to x 30 at a height chosen by item index, then
     * starts a small diagonal wiggle. RestoreHudInputAction runs between the move and the wiggle.
     */
    public void showFingerHint(int idx)
    {
        float posX = (800.0f - this.fingerHint.getWidth()) / 2.0f;
        float hintY = (480.0f - this.fingerHint.getHeight()) / 2.0f;
        if (!SaveData.isHelpShown()) {
            this.fingerHint.setVisible(true);
            this.fingerHint.clearActions();
            this.fingerHint.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            this.fingerHint.setPosition(posX, hintY);
            float destY = 0.0f;
            switch (idx) {
                case 4:
                    destY = 210.0f;
                    break;
                case 5:
                    destY = 280.0f;
                    break;
                case 6:
                    destY = 130.0f;
                    break;
                // An unknown index returns after the finger was made visible and reset, but before
                // any motion is added or the finger is attached to hudGroup.
                default:
                    return;
            }

            this.fingerHint.addAction(Actions.sequence(Actions.moveTo(30.0f, destY, 0.5f, Interpolation.sineIn), new RestoreHudInputAction(this), Actions.forever(Actions.sequence(Actions.moveBy(-10.0f, 10.0f, 0.2f, Interpolation.sine), Actions.moveBy(10.0f, -10.0f, 0.2f, Interpolation.sine)))));
            this.hudGroup.addActor(this.fingerHint);
        }
    }

    public void addDistance()
    {
        // draw() reads this counter to fill the carrot bar.
        this.distanceCounter.addValue(1);
    }

    /**
     * Counts the cup first, so the first cup uses slot 0. Only slots 0 to 3 animate; later cups
     * still raise the count but show nothing. The fill flies from (100 + offsetX, offsetY) to its
     * rim in 0.8 s. Example: the third cup goes to x 705, y 380.
     */
    public void addCup(float offsetX, float offsetY)
    {
        this.cupCount++;
        int i = (int) (this.cupCount - 1);
        // The spin background appears after 0.5 s, turns once in 1.5 s and hides again.
        DelayAction spinAction = Actions.delay(0.5f, Actions.sequence(Actions.visible(true), Actions.rotateBy(360.0f, 1.5f), Actions.visible(false)));
        if (i <= 3) {
            this.cupFills[i].setVisible(true);
            this.cupFills[i].setPosition(100.0f + offsetX, offsetY);
            this.cupFills[i].addAction(Actions.sequence(Actions.moveTo((i * 50) + 605, 380.0f, 0.8f, Interpolation.exp5)));
            this.cupSpins[i].setOrigin(31.0f, 31.0f);
            this.cupSpins[i].addAction(spinAction);
        }
    }

    public void playHeartAnimation()
    {
        this.heartIcon.setPosition(620.0f, 400.0f);
        this.heartIcon.addAction(Actions.sequence(Actions.visible(true), Actions.moveTo(205.0f, 280.0f, 0.5f, Interpolation.sine), Actions.visible(false)));
    }

    /**
     * Same flight as playHeartAnimation, from (620, 400) to (205, 280), but it starts 0.5 s later.
     */
    public void playDelayedHeartAnimation()
    {
        this.heartIcon.setPosition(620.0f, 400.0f);
        this.heartIcon.addAction(Actions.sequence(Actions.delay(0.5f), Actions.visible(true), Actions.moveTo(205.0f, 280.0f, 0.5f, Interpolation.sine), Actions.visible(false)));
    }

    public void addPoint()
    {
        this.pointCount++;
    }

    @Override
    public void clear() {
        this.tapJumpShown = false;
        this.tapSprintDismissed = false;
        this.tapJumpDismissed = false;
        this.tapSprintShown = false;
        this.hint4Pending = false;
        this.hint6Pending = false;
        this.hint5Pending = false;
        this.hint5Done = false;
        this.hint4Done = false;
        this.hint6Done = false;
        resetForLevel();
        resetCounters();
        refreshProgressMarkers();
    }

    public void resetCounters()
    {
        this.distanceCounter.setValue(0L);
        this.targetCounter.setValue(this.targetScore);
        this.savedDistance = 0L;
        this.savedPointsTotal = 0L;
        this.savedCupCount = 0L;
        this.cupCount = 0L;
        this.pointCount = 0;
        this.savedPoints = 0L;
        this.countingEnabled = true;
    }

    public void stopCounting()
    {
        this.countingEnabled = false;
        // Decrements the shown target value once, for example from 3 to 2, and stops counting
        // until resetCounters.
        this.targetCounter.addValue(-1);
    }

    @Override
    public void draw()
    {
        getBatch().begin();
        this.carrotBackSprite.draw(getBatch());
        // Fill the carrot bar from the bottom in proportion to the collected amount
        float bgHeight = this.carrotBackRegion.getRegionHeight();
        // Example: a region 100 px tall, a distance of 30 and a threshold of 60 give a ratio of
        // 0.5, so the bottom 50 px of the region is drawn. The negated comparison also turns
        // infinity and NaN from a zero threshold into a full bar.
        float ratio = ((float) this.distanceCounter.getValue()) / ((float) this.levelMaxValue);
        if (!(ratio < 1.0f)) {
            ratio = 1.0f;
        }
        int visibleHeight = (int) (bgHeight * ratio);
        // Texture rows run downward, so starting at regionHeight minus visibleHeight takes the
        // bottom slice, and the bar fills upward.
        getBatch().draw(new TextureRegion(this.carrotBackRegion, 0, this.carrotBackRegion.getRegionHeight() - visibleHeight, this.carrotBackRegion.getRegionWidth(), visibleHeight), 700.0f, 425.0f);
        getBatch().end();
        super.draw();
    }

    public int getTargetCounter()
    {
        return (int) this.targetCounter.getValue();
    }

    public float getDistanceRatio()
    {
        // Uses the saved distance, so the result reflects the last saveState, not the live
        // counter.
        return ((float) this.savedDistance) / GameApp.getGameScreen().getStage().getPickupCount();
    }

    public boolean isAllCupsFilled()
    {
        // True only at exact equality; addCup has no cap, so a count above maxCups reads false.
        return this.cupCount == ((long) this.maxCups);
    }

    public int getCupCount()
    {
        return (int) this.cupCount;
    }

    public int getMaxCups()
    {
        return this.maxCups;
    }

    public int getPointCount()
    {
        return this.pointCount;
    }

    public long getSavedDistance()
    {
        return this.savedDistance;
    }

    public long getTrackLength()
    {
        return (long) GameApp.getGameScreen().getStage().getPickupCount();
    }

    public int getTargetScore()
    {
        return this.targetScore;
    }

    public boolean isCountingEnabled()
    {
        return this.countingEnabled;
    }

    /**
     * Reloads the chapter and level labels and targetScore for the current level and hides the cup
     * fills. Spin backgrounds are left as they are.
     */
    public void resetForLevel() {
        this.levelCounter.setValue(this.gameScreen.getChapter());
        if (this.gameScreen.getChapter() == 1) {
            this.targetScore = Var.firstChapterLives;
        } else {
            this.targetScore = Var.lives;
        }
        this.stageCounter.setValue(this.gameScreen.getLevel());
        for (int i = 0; i < Var.maxCups; i++) {
            this.cupFills[i].setVisible(false);
        }
    }

    /**
     * Rewinds to the saveState snapshot: distance, points and cups come back, tutorial flags are
     * cleared, and only cup slots below the restored count stay visible. The target counter is not
     * restored.
     */
    public void restoreSavedState()
    {
        this.tapSprintShown = false;
        this.tapJumpShown = false;
        this.tapSprintDismissed = false;
        this.tapJumpDismissed = false;
        this.hint4Pending = false;
        this.hint6Pending = false;
        this.hint5Pending = false;
        this.hint5Done = false;
        this.hint4Done = false;
        this.hint6Done = false;
        this.distanceCounter.setValue(this.savedDistance);
        this.pointCount = (int) this.savedPoints;
        this.cupCount = this.savedCupCount;
        for (int i = 0; i < Var.maxCups; i++) {
            if (i < ((int) this.cupCount)) {
                this.cupFills[i].setVisible(true);
            } else {
                this.cupFills[i].setVisible(false);
                this.cupSpins[i].setVisible(false);
            }
        }
    }

    public void refreshProgressMarkers()
    {
        buildProgressMarkers();
    }

    /**
     * Takes the snapshot that restoreSavedState and getDistanceRatio read.
     */
    public void saveState()
    {
        this.savedDistance = this.distanceCounter.getValue();
        this.savedCupCount = this.cupCount;
        this.savedPoints = this.pointCount;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button)
    {
        // Convert screen coordinates to stage coordinates for the zones; super.touchDown converts
        // the screen coordinates itself.
        Vector3 vec = new Vector3();
        vec.set((float) x, (float) y, 0.0f);
        getCamera().unproject(vec);
        int sx = (int) vec.x;
        int sy = (int) vec.y;
        // A touch on the stop area pauses the game unless the tutorial finger is visible, so the
        // finger blocks pausing. After firing, the same touch still goes through the checks below.
        if (this.stopButtonArea.contains((float) sx, (float) sy)) {
            if (this.fingerHint != null) {
                if (this.fingerHint.isVisible()) {
                    return super.touchDown(x, y, pointer, button);
                }
                this.stopButton.fire(new ChangeListener.ChangeEvent());
            } else {
                this.stopButton.fire(new ChangeListener.ChangeEvent());
            }
        }
        // While the sprint hint shows, touches outside the left zone skip lane handling.
        if (this.tapSprintShown && !this.leftTapArea.contains((float) sx, (float) sy)) {
            return super.touchDown(x, y, pointer, button);
        }
        // While the jump hint shows, only touches inside the right zone are handled. Outside the
        // first tutorial level, or once help is shown, the normal handler is used. Every path
        // still passes the touch to super.touchDown for scene2d listeners.
        if (!this.tapJumpShown || this.rightTapArea.contains((float) sx, (float) sy)) {
            if (SaveData.isHelpShown() || this.gameScreen.getLevel() != 1 || this.gameScreen.getChapter() != 1) {
                onLaneTouchDown(sx, sy, pointer, button);
            } else {
                onTutorialTouchDown(sx, sy, pointer, button);
            }
            return super.touchDown(x, y, pointer, button);
        }
        return super.touchDown(x, y, pointer, button);
    }

    /**
     * Expects stage coordinates. Each zone is checked independently, so a touch where the magnet
     * area's padding overlaps the sprint zone, around y 179 to 184, triggers both.
     */
    public void onLaneTouchDown(int x, int y, int pointer, int button) {
        if (this.rightTapArea.contains(x, y)) {
            GameApp.getGameScreen().boy.jump();
            this.jumpIdleImage.setVisible(false);
            this.jumpPressedImage.setVisible(true);
            this.rightPressed = true;
            this.rightTouchPointer = pointer;
        }
        if (this.leftTapArea.contains(x, y)) {
            GameApp.getGameScreen().boy.slide();
            this.runIdleImage.setVisible(false);
            this.runPressedImage.setVisible(true);
            this.leftPressed = true;
            this.leftTouchPointer = pointer;
            // Var.isFlying makes act repeat the slide every 15 frames until touchUp clears it.
            Var.isFlying = true;
        }
        // Items fire only while their mode is off, so an active item cannot be started again.
        if (this.passThroughArea.contains(x, y) && !Var.passThroughMode) {
            this.passThroughButton.fire(new ChangeListener.ChangeEvent());
        }
        if (this.magnetArea.contains(x, y) && !Var.magnetMode) {
            this.magnetButton.fire(new ChangeListener.ChangeEvent());
        }
        if (this.ignoreArea.contains(x, y) && !Var.ignoreMode) {
            this.ignoreButton.fire(new ChangeListener.ChangeEvent());
        }
    }

    /**
     * Tutorial variant of onLaneTouchDown, using the same numeric zones as leftTapArea and
     * rightTapArea. A tap in the sprint zone also finishes any pending reward hint, so any left
     * tap resumes the game during a pause. Finishing hint 6 records the help as shown, which turns
     * the whole tutorial off for later runs.
     */
    public void onTutorialTouchDown(int x, int y, int pointer, int button)
    {
        if (x < 300 && y < 184) {
            GameApp.getGameScreen().boy.slide();
            this.runIdleImage.setVisible(false);
            this.runPressedImage.setVisible(true);
            this.leftPressed = true;
            this.leftTouchPointer = pointer;
            Var.isFlying = true;
            if (this.tapSprintShown) {
                this.tapSprintHint.setVisible(false);
                this.tapSprintHint.remove();
                this.tapSprintShown = false;
                this.tapSprintDismissed = true;
            }
            if (this.hint5Pending && !SaveData.isHelpShown()) {
                finishHint5();
                this.hint5Pending = false;
                this.hint5Done = true;
                GameApp.getGameScreen().restoreInput();
            }
            if (this.hint4Pending && !SaveData.isHelpShown()) {
                finishHint4();
                this.hint4Pending = false;
                this.hint4Done = true;
                GameApp.getGameScreen().restoreInput();
            }
            if (this.hint6Pending && !SaveData.isHelpShown()) {
                finishHint6();
                this.hint6Pending = false;
                this.hint6Done = true;
                GameApp.getGameScreen().restoreInput();
                SaveData.setHelpShown();
            }
        }
        // Jumping is allowed only after x 11.8, the point where the jump hint appears.
        if (x > 500 && y < 200 && GameApp.getGameScreen().boy.getPosition2().x > 11.8f) {
            GameApp.getGameScreen().boy.jump();
            this.jumpIdleImage.setVisible(false);
            this.jumpPressedImage.setVisible(true);
            this.rightPressed = true;
            this.rightTouchPointer = pointer;
            if (this.tapJumpShown) {
                this.tapJumpShown = false;
                this.tapJumpHint.remove();
                GameApp.getGameScreen().restoreInput();
                this.tapJumpDismissed = true;
            }
        }
        // While a hint is pending, tapping its padded area starts the item, and the hint finishes
        // once the item's mode is active.
        if (this.hint5Pending) {
            if (this.passThroughArea.contains(x, y) && !Var.passThroughMode && !this.hint5Done) {
                this.passThroughButton.fire(new ChangeListener.ChangeEvent());
            }
            if (Var.passThroughMode) {
                finishHint5();
            }
        }
        if (this.hint4Pending) {
            if (this.ignoreArea.contains(x, y) && !Var.ignoreMode && !this.hint4Done) {
                this.ignoreButton.fire(new ChangeListener.ChangeEvent());
            }
            if (Var.ignoreMode) {
                finishHint4();
            }
        }
        if (this.hint6Pending) {
            if (this.magnetArea.contains(x, y) && !Var.magnetMode && !this.hint6Done) {
                this.magnetButton.fire(new ChangeListener.ChangeEvent());
            }
            if (Var.magnetMode) {
                finishHint6();
                SaveData.setHelpShown();
            }
        }
        // These later checks use the buttons' own bounds in a strip 100 px wide. Pass-through
        // opens after x 20, ignore after hint 5 is done, and magnet past x 60 plus bonusDistance.
        if (GameApp.getGameScreen().boy.getPosition2().x > 20.0f && x < 100 && ((float) y) > this.passThroughButton.getY() && ((float) y) < this.passThroughButton.getY() + this.passThroughButton.getHeight() && !Var.passThroughMode) {
            this.passThroughButton.fire(new ChangeListener.ChangeEvent());
            if (this.hint5Pending && !SaveData.isHelpShown()) {
                finishHint5();
            }
        }
        if (this.hint5Done) {
            if (x < 100 && ((float) y) > this.ignoreButton.getY() && ((float) y) < this.ignoreButton.getY() + this.ignoreButton.getHeight() && !Var.ignoreMode) {
                this.ignoreButton.fire(new ChangeListener.ChangeEvent());
                if (this.hint4Pending && !SaveData.isHelpShown()) {
                    finishHint4();
                }
            }
            if (GameApp.getGameScreen().boy.getPosition2().x > 60.0f + this.bonusDistance && x < 100 && ((float) y) > this.magnetButton.getY() && ((float) y) < this.magnetButton.getY() + this.magnetButton.getHeight() && !Var.magnetMode) {
                this.magnetButton.fire(new ChangeListener.ChangeEvent());
                if (this.hint6Pending && !SaveData.isHelpShown()) {
                    finishHint6();
                    SaveData.setHelpShown();
                }
            }
        }
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button)
    {
        // Matching on the pointer means lifting the jump finger leaves a held sprint running, and
        // the reverse also holds.
        if (this.rightPressed && this.rightTouchPointer == pointer) {
            this.jumpIdleImage.setVisible(true);
            this.jumpPressedImage.setVisible(false);
            this.rightPressed = false;
            this.rightTouchPointer = -1;
        }
        if (this.leftPressed && this.leftTouchPointer == pointer) {
            Var.isFlying = false;
            this.runIdleImage.setVisible(true);
            this.runPressedImage.setVisible(false);
            this.leftPressed = false;
            this.leftTouchPointer = -1;
        }
        return super.touchUp(x, y, pointer, button);
    }

    /**
     * Called every frame from act, so counts changed by purchases or item use show up at once.
     */
    public void updateLaneCounters()
    {
        this.passThroughCounter.setValue(SaveData.getPassthrough());
        this.ignoreCounter.setValue(SaveData.getIgnore());
        this.magnetCounter.setValue(SaveData.getIron());
    }

    public void refreshTotalDistance()
    {
        // Re-reads the stage threshold that draw() uses as the carrot bar denominator.
        this.levelMaxValue = this.gameScreen.getStage().getThreshold();
    }

    public boolean isHint6Pending() {
        return this.hint6Pending;
    }

    public void hideTapSprintHint()
    {
        if (!SaveData.isHelpShown()) {
            // Hides the sprint hint only outside chapter 1, level 1, and only if the hint was
            // created.
            if ((this.gameScreen.getChapter() != 1 || this.gameScreen.getLevel() != 1) && this.tapSprintHint != null) {
                this.tapSprintHint.setVisible(false);
            }
        }
    }
}
