/*
 * Plays the "ready" and "go" banners and the trick-name labels over the game screen, on a stage
 * fixed at 800x480. showReady queues the go banner, and act starts it once the ready actions run
 * out. While either banner animates, act keeps the game screen's pause input up, then restores
 * input when go finishes. Trick labels share one prebuilt move sequence that showTrick reattaches
 * to whichever label is shown. pause freezes act so that nothing advances.
 */
package com.dq.zombieskater.screen;

import com.badlogic.gdx.utils.viewport.StretchViewport;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.main.GameApp;

public class CountdownStage extends Stage {
	boolean paused = false;
	/**
	 * Start point of every trick label, in the coordinates of contents. Because contents is scaled
	 * 0.5, (480, 560) lands at (240, 280) on the stage.
	 */
	float originX = 480;
	float originY = 560;
	ParallelAction firstHalf = new ParallelAction();
	ParallelAction secondHalf = new ParallelAction();
	ScaleToAction bigScale = new ScaleToAction();
	ScaleToAction normalScale = new ScaleToAction();
	AlphaAction fadeIn = new AlphaAction();
	AlphaAction fadeOut = new AlphaAction();
	SequenceAction moveSequence = new SequenceAction();
	SequenceAction outroSequence = new SequenceAction();
	ScaleToAction holdScale = new ScaleToAction();
	SequenceAction firstMoves = new SequenceAction();
	SequenceAction secondMoves = new SequenceAction();
	MoveToAction[] moveActions;
	/**
	 * goQueued means ready has been shown and go must follow it. goAnimating and infoAnimating
	 * record which call started the go animation, so input is restored once when it ends.
	 */
	boolean goQueued = false;
	boolean goAnimating = false;
	boolean infoAnimating = false;
	boolean flagG = false;
	boolean flagF = false;
	/**
	 * Set by the first showReady, which gets the longer opening delay.
	 */
	boolean firstShow = false;
	TextureAtlas atlas = AssetLoader.manager.get("pic/gameUI2.atlas", TextureAtlas.class);
	
	Image[] trickImages = new Image[5];
	
	/**
	 * Reused as scratch: it is reassigned to each atlas region while the images are built.
	 */
	TextureRegion region = atlas.findRegion("ready");
	
	Image readyImage = new Image(region);
	
	Image goImage;
	
	Group contents;
	
	/**
	 * The width, height and stretch arguments are not read; the viewport is always a
	 * StretchViewport of 800x480.
	 */
	public CountdownStage(float viewportWidth, float viewportHeight,
			boolean stretch) {
		super(new StretchViewport(800, 480));
		
		readyImage.setWidth(region.getRegionWidth());
		readyImage.setHeight(region.getRegionHeight());
		readyImage.setOrigin(readyImage.getWidth() / 2f, readyImage.getHeight() / 2f);
		readyImage.setVisible(false);
		// Local x 800 - w/2 puts the image's centre at 800 inside contents, which the 0.5 group
		// scale maps to 400 on the stage. Likewise y centres on 240, the middle of the 800x480
		// viewport.
		readyImage.setPosition(800 - readyImage.getWidth() / 2f, 480 - readyImage.getHeight() / 2f);
		
		region = atlas.findRegion("goText");
		goImage = new Image(region);
		
		goImage.setWidth(region.getRegionWidth());
		goImage.setHeight(region.getRegionHeight());
		goImage.setOrigin(goImage.getWidth() / 2f, goImage.getHeight() / 2f);
		goImage.setVisible(false);
		goImage.setPosition(800 - goImage.getWidth() / 2f, 480 - goImage.getHeight() / 2f);
		
		trickImages = new Image[5];
		
		region = atlas.findRegion("b180");
		trickImages[0] = new Image(region);
		trickImages[0].setVisible(false);
		region = atlas.findRegion("kickflip");
		trickImages[1] = new Image(region);
		trickImages[1].setVisible(false);
		region = atlas.findRegion("f180");
		trickImages[2] = new Image(region);
		trickImages[2].setVisible(false);
		region = atlas.findRegion("heelflip");
		trickImages[3] = new Image(region);
		trickImages[3].setVisible(false);
		region = atlas.findRegion("ollie");
		trickImages[4] = new Image(region);
		trickImages[4].setVisible(false);
		
		contents = new Group();
		
		contents.addActor(readyImage);
		contents.addActor(goImage);
		
		for (int i = 0; i < 5; i++) {
			trickImages[i].setPosition(originX, originY);
			contents.addActor(trickImages[i]);
			
		}
		
		getRoot().addActor(contents);
		
		// Children are laid out at double size, and this halves them. The banners' scaleTo(2)
		// therefore shows them at their region size.
		contents.setScale(0.5f);
		

		
		initActions();
	}
	
	private void hideTrickImages() {
		for (int i = 0; i < 5; i++) {
			trickImages[i].setVisible(false);
		}
	}
	
	/**
	 * Builds the trick-label motion. For the first 0.5 s the label scales to 3x while taking the
	 * first 10 move steps. For the next 0.5 s it scales back to 1x over the last 10 steps.
	 */
	private void initActions() {
		bigScale.setScale(3.0f);
		bigScale.setDuration(0.3f);
		bigScale.setInterpolation(Interpolation.exp5);
		
		normalScale.setScale(1.0f);
		normalScale.setDuration(0.3f);
		normalScale.setInterpolation(Interpolation.exp5);
		
		holdScale.setScale(1.0f, 1.0f);
		holdScale.setDuration(1.0f);
		holdScale.setInterpolation(Interpolation.exp5);
		
		fadeIn.setAlpha(1.0f);
		fadeIn.setDuration(0.3f);
		fadeIn.setInterpolation(Interpolation.exp5);
		
		fadeOut.setAlpha(0.0f);
		fadeOut.setDuration(0.3f);
		fadeOut.setInterpolation(Interpolation.exp5);
		
		moveActions = new MoveToAction[20];
		
		// trick labels drift upward along a short sine curve
		for (int i = 0; i < 20; i++) {
			moveActions[i] = new MoveToAction();
			// Step i goes to x = 480 - 20*sin(pi*i/20) and y = 560 + 5i. Step 0 is (480, 560),
			// step 10 is (460, 610) and step 19 is about (476.9, 655). Each step lasts 0.05 s, so
			// 10 steps make one 0.5 s half.
			moveActions[i].setPosition(originX - 20 * MathUtils.sin(3.141593f * ((float) i / 10f) / 2), originY + (5 * i));
			moveActions[i].setDuration(0.05f);
			moveActions[i].setInterpolation(Interpolation.linear);
			if (i < 10) {
				firstMoves.addAction(moveActions[i]);
			}
			else {
				secondMoves.addAction(moveActions[i]);
			}
		}
	
		firstHalf.addAction(bigScale);
		firstHalf.addAction(firstMoves);
		
		secondHalf.addAction(normalScale);
		secondHalf.addAction(secondMoves);
		
		moveSequence.addAction(firstHalf);
		moveSequence.addAction(secondHalf);
		
		// outroSequence holds moveSequence as a child, so restarting one also matters for the
		// other; showReady restarts both.
		outroSequence.addAction(holdScale);
		outroSequence.addAction(moveSequence);
	}

	@Override
	public void act(float delta) {
		if (!paused) {
			super.act(delta);
			
			// The pause input is shown again only if the game screen is not already paused, for as
			// long as either banner still has actions.
			if (readyImage.getActions().size != 0 || goImage.getActions().size != 0) {
				if (!GameApp.getGameScreen().paused) {
					GameApp.getGameScreen().showPauseInput();
				}
			}
			if (readyImage.getActions().size == 0) {
				readyImage.setVisible(false);
				// goQueued is cleared inside showGo, so the go banner starts on just the first
				// frame after ready finishes.
				if (goQueued) {
					showGo();
				}
			}
			// An empty go action list also covers the state before any go was shown. Both flags
			// are then false, so input is not restored.
			if (goImage.getActions().size == 0) {
				goImage.setVisible(false);
				if (goAnimating) {
					goAnimating = false;
					GameApp.getGameScreen().restoreInput();
				}
				if (infoAnimating) {
					infoAnimating = false;
					GameApp.getGameScreen().restoreInput();
				}
			}
			for (int i = 0; i < 5; i++) {
				if (trickImages[i].getActions().size == 0) {
					trickImages[i].setVisible(false);
				}
			}
		}
	}
	
	@Override
	public void draw() {
		super.draw();
	}
	
	/**
	 * The go banner pops from scale 0 to 2 with a swingOut overshoot while fading in over 0.5 s.
	 * It holds for 0.3 s and fades out over 0.1 s, 0.9 s in all.
	 */
	public void showGo() {
		goQueued = false;
		goAnimating = true;
		
		goImage.setScale(0f);
		goImage.setColor(1, 1, 1, 0.3f);
		goImage.addAction(Actions.sequence(
				Actions.parallel(
						Actions.scaleTo(2f, 2f, 0.5f, Interpolation.swingOut), Actions.fadeIn(0.5f)), 
				Actions.delay(0.3f),
				Actions.fadeOut(0.1f)
		));
		goImage.setVisible(true);
	}
	
	/**
	 * Shows go without a preceding ready. The banner starts from scale 0.5 rather than 0 and
	 * raises the pause input itself. infoAnimating makes act restore input when it ends.
	 */
	public void showGoNow() {
		infoAnimating = true;
		GameApp.getGameScreen().showPauseInput();
		
		goImage.setScale(0.5f);
		goImage.setColor(1, 1, 1, 0.3f);
		goImage.addAction(Actions.sequence(
				Actions.parallel(
						Actions.scaleTo(2f, 2f, 0.5f, Interpolation.swingOut), Actions.fadeIn(0.5f)), 
				Actions.delay(0.3f),
				Actions.fadeOut(0.1f)
		));
		goImage.setVisible(true);
	}
	
	/**
	 * index must be 0 to 4: b180, kickflip, f180, heelflip or ollie. Anything else throws on the
	 * array.
	 */
	public void showTrick(int index) {
		// A zero origin makes the 3x scale grow up and right from the label's corner instead of
		// from its centre.
		trickImages[index].setOrigin(0, 0);
		trickImages[index].setPosition(originX, originY);
		trickImages[index].setColor(1, 1, 1, 0.5f);
		trickImages[index].setVisible(true);
		// moveSequence is a single shared instance. Restarting it for a new trick restarts the
		// same action object that any earlier trick used; it is taken off the earlier label, and
		// its actions lose that label so that they take this one.
		if (moveSequence.getActor() != null)
			moveSequence.getActor().removeAction(moveSequence);
		bigScale.setTarget(null);
		normalScale.setTarget(null);
		for (MoveToAction move : moveActions)
			move.setTarget(null);
		// Restart rewinds every step, so the label replays from (480, 560) even if the last trick
		// was cut short.
		moveSequence.restart();
		trickImages[index].addAction(moveSequence);
	}
	
	/**
	 * Clears any running ready animation and sets goQueued so that go follows. The first call
	 * waits 4.5 s, so ready lasts 4.5 + 0.5 + 0.3 + 0.2 = 5.5 s; later calls last 1.5 s. The go
	 * banner's 0.9 s follows.
	 */
	public void showReady() {
		readyImage.setVisible(false);
		readyImage.clearActions();
		goImage.setVisible(false);
		
		goQueued = true;
		GameApp.getGameScreen().showPauseInput();
		
		outroSequence.restart();
		moveSequence.restart();
		readyImage.setScale(0f);
		readyImage.setColor(1, 1, 1, 0.3f);
		float delay = 0.5f;
		if (!firstShow) {
			delay = 4.5f;
			firstShow = true;
		}
		readyImage.addAction(Actions.sequence(
				Actions.delay(delay),
				Actions.parallel(
						Actions.scaleTo(2f, 2f, 0.5f, Interpolation.swingOut), Actions.fadeIn(0.5f)), 
				Actions.delay(0.3f),
				Actions.fadeOut(0.2f)
		));
		hideTrickImages();
		readyImage.setVisible(true);
	}
	
	/**
	 * While paused, act skips the actions and the flag checks, so banners and labels freeze in
	 * place. draw still renders them.
	 */
	public void pause() {
		paused = true;
	}
	public void resume() {
		paused = false;
	}
}
