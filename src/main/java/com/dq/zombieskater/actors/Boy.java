/*
 * Controls the player character, which is a Box2D body made of two stacked circles. An inner
 * contact listener counts touches by the integer user data on the other fixture and switches a
 * small integer state. Each frame, act() turns those counts and the state into velocity, world
 * gravity, sounds and the choice of animation; draw() renders that animation with a motion trail
 * and effect overlays. Input arrives through jump(), slide() and requestReady(). Until the start,
 * those calls only request the ready animation, and draw() switches to running once that animation
 * ends. GameScreen.world, whose gravity and contact listener this class sets, and the static flags
 * in Var are shared with the rest of the game.
 */
package com.dq.zombieskater.actors;

import com.badlogic.gdx.graphics.g2d.Batch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.flash.FlashEffects;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.screen.GameScreen;
import com.dq.zombieskater.ui.PhysicsBody;
import com.kingsky.frame.flash.FlashPlayer;

import java.util.Random;

public class Boy extends ActorBase {

	/**
	 * Vertical pixel shifts that draw() adds to the animation's y position when the current
	 * animation's user data names the matching entry; a slide, for example, is drawn 5 px lower.
	 */
	private enum MICRO_ADJUST_ANIMATION {

		SUCCESS(-10f), RUN(+1f), JUMP1(+2f), JUMP2(+3f), JUMP3(+4f), SLIDE(-5f), READY(-5f), DIE(+7f), ONRAIL1(-3f), ONRAIL2(-6f), ONRAIL3(-10f),

		ONRAIL4(-2f);

		private float offsetY;

		MICRO_ADJUST_ANIMATION(float f) {
			offsetY = f;

		}

		public float getOffset() {
			return offsetY;
		}
	}


	/**
	 * Loaded in act() while the boy touches a 2012081602 fixture faster than maxSpeed, and stopped
	 * once he has no contacts and that condition no longer holds.
	 */
	private Sound onRailSound;

	/**
	 * The three rotations are built once in initActions() and reused; each tilt method restarts
	 * its action before adding it, so the same object can run again.
	 */
	RotateToAction rotateLevelAction, rotateUpAction, rotateDownAction;

	/**
	 * Forward speed above which a contact with a 2012081602 fixture plays the rail sound in act().
	 */
	private final float maxSpeed = 10f;

	PhysicsBody body;
	/**
	 * Current character animation; draw() positions and renders it every frame, and a null value
	 * makes draw() render a run animation instead.
	 */
	FlashPlayer animation;

	private boolean jumping = false;
	/**
	 * False until the ready animation ends after requestReady(), or until setAutoRun(true). While
	 * it is false, draw() holds the body still and jump() and slide() only request the start.
	 */
	private boolean started = false;
	// true while the body has no solid contact
	private boolean onGround = false;
	private boolean finished = false;
	/**
	 * Number of non-sensor fixtures being touched. jump() and prepareBoost() set it to zero at
	 * take-off while the physics contacts still exist, which is why endContact decrements it only
	 * while it is above zero.
	 */
	public int contactCount = 0;
	/**
	 * Number of touched fixtures with user data 2012081603, 2012081608, 2012081611 or 2012081612.
	 * While it is above zero, act() holds state at 3 and shows the rail effect.
	 */
	private int contactOnTopCount = 0;

	/**
	 * Changed only by contacts with 2012081608 fixtures.
	 */
	private int onSlopeCount = 0;
	/**
	 * Up-slope contacts (2012081609 and 2012081611). Together with the down-slope count it decides
	 * which gravity act() gives the world.
	 */
	private int onSlopeUpCount = 0;

	private int onSlopeDownCount = 0;

	private boolean slopeUpLatched = false;
	private boolean slopeDownLatched = false;
	private boolean onUpSlope = false;
	private boolean onDownSlope = false;
	private boolean railEffectVisible = false;

	/**
	 * Set to -1 by reset() and to 1 by a jump.
	 */
	private int pendingJump = -1;

	/**
	 * Picks which of the four rail animations the next top contact plays. act() rerolls it to a
	 * value from 1 to 4 on every frame without a top contact, so it stays fixed during a rail
	 * ride.
	 */
	private int railVariant = 1;

	private boolean successPlayed = false;

	boolean railSoundPlayed = false;

	/**
	 * Number of 2012081602 fixtures being touched.
	 */
	int railContacts = 0;
	/**
	 * Makes the friction sound play once for each unbroken stretch of top contact.
	 */
	boolean frictionSoundPlayed = false;

	boolean debugFlag = false;
	boolean noSpeedClamp = false;

	/**
	 * animTime grows by the frame delta and is zeroed whenever a new animation starts; draw()
	 * passes it only to the run animation it draws when animation is null.
	 */
	float animTime = 0, lastDelta = 0;


	/**
	 * Past body positions, with index 0 the newest and index 4 the oldest. act() shifts them on
	 * every fourth call, and drawTrail() reads them.
	 */
	Vector2 ghostPositions[] = new Vector2[5];

	FlashPlayer onRoadEffect = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.onroad);

	FlashPlayer onRailEffect = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.onrail);


	Vector2 jumpVelocity = new Vector2(5, -0.1f);

	Vector2 knockbackVelocity = new Vector2(-1f, -0.2f);

	float fallSpeedLimit = -5;

	/**
	 * Counts act() calls while the die animation is current.
	 */
	int deadFrames =0;

	BoyContactListener contactListener;
	boolean readyRequested = false;

	boolean deadSoundPlayed = false;
	boolean wasAirborne = false;
	boolean pendingStart = false;
	/**
	 * Set when a slope or rail contact begins or ends, and cleared by a jump or once airTime
	 * passes Var.magnetRange seconds. While it is set, jump() allows a jump even in the air.
	 */
	boolean slopeContactLatch = false;
	/**
	 * Set by a jump and cleared when any non-sensor contact begins. It blocks a second latched
	 * jump before the boy lands again.
	 */
	boolean twoJump = false;
	float airTime = 0f;
	/**
	 * isUp, isDown and tiltFlat record which tilt action was started last. Callers check them so
	 * the same rotation is not restarted on every contact.
	 */
	boolean isUp = false;
	boolean isDown = false;
	boolean tiltFlat = false;
	/**
	 * Set by a 2012091505 contact and cleared at the start of every beginContact. While it is set,
	 * jump() and slide() ignore input.
	 */
	boolean blocked = false;
	/**
	 * Forward speed that slope and top-rail contacts lock the body to. It is captured only while
	 * zero, jump() overwrites it with the take-off speed, and reset() zeroes it.
	 */
	float railSpeed = 0f;

	boolean isPause = false;

	public Boy(Vector2 position) {
		super();

		normalGravity = new Vector2(GameScreen.world.getGravity());
		// Gravity turned by the angle Var.slopeAngle, so on an up slope it pulls partly backwards.
		// With gravity (0, -10) and an angle of 0.5 rad this is about (4.79, -8.78); the magnitude
		// stays 10.
		upSlopeGravity = new Vector2(-normalGravity.y * MathUtils.sin(Var.slopeAngle), normalGravity.y * MathUtils.cos(Var.slopeAngle));

		// Mirror of the up-slope gravity. The same example gives about (-4.79, -8.78), so on a
		// down slope gravity pulls partly forwards.
		downSlopeGravity = new Vector2(normalGravity.y * MathUtils.sin(Var.slopeAngle), normalGravity.y * MathUtils.cos(Var.slopeAngle));

		// Forward speed floor that act() applies; setMinVelocity() can change it later.
		minVelocity = new Vector2(Var.boySpeedX, 0);

		body = new PhysicsBody(GameScreen.world, position);
		body.getBodyDef().type = BodyDef.BodyType.DynamicBody;

		body.getBodyDef().linearDamping = Var.speedDamping;
		// 3.402823E38f is the largest float. With that angular damping any spin dies at once, and
		// the drawn tilt comes from the rotate actions instead.
		body.getBodyDef().angularVelocity = 0f;

		body.setPosition(new Vector2(0, 0));

		body.createBody();
		body.getBody().setAngularVelocity(0);
		body.getBody().setAngularDamping(3.402823E38f);
		body.getBody().setFixedRotation(false);

		// Lower circle, centred 0.2 below the body origin. It carries all the mass, because the
		// upper circle has density 0.
		CircleShape shape = new CircleShape();
		shape.setPosition(new Vector2(0, -0.2f));
		shape.setRadius(0.35f);

		FixtureDef fixtureDef = new FixtureDef();
		// Zero friction and restitution, so speed changes only where code sets velocity or
		// damping, not by rubbing or bouncing on surfaces.
		fixtureDef.friction = 0;
		fixtureDef.restitution = 0;
		fixtureDef.shape = shape;
		fixtureDef.density = 2f;
		// Category bit 4 with mask 2: under Box2D filtering the boy collides only with fixtures
		// whose category includes bit 2. The mask stays so until resetPhysics() or an
		// enable...Collision method changes it.
		Filter filter = fixtureDef.filter;
		filter.categoryBits = 4;
		filter.maskBits = 2;

		body.addFixture(fixtureDef);
		shape.dispose();

		// Upper circle, centred 0.2 above the origin and overlapping the lower one.
		CircleShape topShape = new CircleShape();
		topShape.setPosition(new Vector2(0, 0.2f));
		topShape.setRadius(0.25f);

		FixtureDef fixtureDefTop = new FixtureDef();
		fixtureDefTop.friction = 0;
		fixtureDefTop.restitution = 0;
		fixtureDefTop.shape = topShape;
		fixtureDefTop.density = 0f;
		filter = fixtureDefTop.filter;
		filter.categoryBits = 4;
		filter.maskBits = 2;

		body.addFixture(fixtureDefTop);
		topShape.dispose();

		magnetEffect = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.magnetBack);

		ignoreEffect = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.ignore);

		passThroughEffect = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.passthrough);

		// The magnet effect loops for as long as draw() shows it; the ignore and pass-through
		// effects play once and restart through their replay methods.
		magnetEffect.play();
		magnetEffect.setLooping(true);
		ignoreEffect.play();
		ignoreEffect.setLooping(false);

		passThroughEffect.play();
		passThroughEffect.setLooping(false);

		// Casts the ray that spawnAt() uses to find the surface under a position.
		positionTracker = new RayProbe();



		state = 0;

		// Allocated once and later updated with set(), so the trail creates no vectors per frame.
		ghostPositions[0] = new Vector2();
		ghostPositions[1] = new Vector2();
		ghostPositions[2] = new Vector2();
		ghostPositions[3] = new Vector2();
		ghostPositions[4] = new Vector2();

		initActions();

		contactListener = new BoyContactListener();
		// A Box2D world holds one contact listener, so this replaces any listener set before.
		GameScreen.world.setContactListener(contactListener);

	}


	/**
	 * Draws five fading copies of the animation at past body positions, then restores the alpha
	 * and position it found. World units are scaled by 100 to pixels, so a sample 0.1 units behind
	 * is drawn 10 px behind. Copies are drawn only while Var.ignoreMode is set.
	 */
	private void drawTrail(FlashPlayer flashAnim, Batch batch) {

		if (Var.ignoreMode) {

			Vector2 deltaPos;

			Vector2 pos = new Vector2(flashAnim.getPosition());
			Vector2 boyPos = body.getBody().getPosition();

			deltaPos = ghostPositions[4];

			flashAnim.setPosition(pos.x + (deltaPos.x - boyPos.x) * 100, pos.y + (deltaPos.y - boyPos.y) * 100);

			flashAnim.setAlpha(0.2f);

			flashAnim.drawFlash(batch, 0f);

			deltaPos = ghostPositions[3];

			flashAnim.setPosition(pos.x + (deltaPos.x - boyPos.x) * 100, pos.y + (deltaPos.y - boyPos.y) * 100);

			flashAnim.setAlpha(0.4f);

			flashAnim.drawFlash(batch, 0f);

			deltaPos = ghostPositions[2];

			flashAnim.setPosition(pos.x + (deltaPos.x - boyPos.x) * 100, pos.y + (deltaPos.y - boyPos.y) * 100);
			flashAnim.setAlpha(0.6f);

			flashAnim.drawFlash(batch, 0f);

			deltaPos = ghostPositions[1];

			flashAnim.setPosition(pos.x + (deltaPos.x - boyPos.x) * 100, pos.y + (deltaPos.y - boyPos.y) * 100);
			flashAnim.setAlpha(0.8f);

			flashAnim.drawFlash(batch, 0f);

			deltaPos = ghostPositions[0];

			flashAnim.setPosition(pos.x + (deltaPos.x - boyPos.x) * 100, pos.y + (deltaPos.y - boyPos.y) * 100);
			flashAnim.setAlpha(1f);

			flashAnim.drawFlash(batch, 0f);
			flashAnim.setAlpha(1f);
			flashAnim.setPosition(pos);
		}
	}

	/**
	 * Returns an integer from 1 to max inclusive; rollDice(4) gives 1 to 4, matching the four
	 * rail-variant cases. max must be positive, or nextInt throws.
	 */
	private int rollDice(int max) {
		return (new Random()).nextInt(max) + 1;
	}

	/**
	 * Rotations are in degrees, angle × 180 / π. With Var.slopeAngle at 0.5 rad that is about
	 * 28.6° up and -28.6° down, each reached over 0.2 s.
	 */
	private void initActions() {

		rotateUpAction = new RotateToAction();
		rotateUpAction.setDuration(0.2f);
		rotateUpAction.setRotation(Var.slopeAngle * 180 / 3.141593f);

		rotateLevelAction = new RotateToAction();
		rotateLevelAction.setDuration(0.2f);
		rotateLevelAction.setRotation(0);

		rotateDownAction = new RotateToAction();
		rotateDownAction.setDuration(0.2f);
		rotateDownAction.setRotation(-Var.slopeAngle * 180 / 3.141593f);

	}

	/**
	 * Destroys the Box2D body and builds a fresh one from the same body definition. Unlike the
	 * constructor, the new fixtures use mask 3, so they collide with category bits 1 and 2, and
	 * the linear damping is 0.15.
	 */
	private void resetPhysics() {

		GameScreen.world.destroyBody(body.getBody());

		body.createBody();

		body.getBody().setAngularVelocity(0);
		body.getBody().setAngularDamping(3.402823E38f);
		body.getBody().setFixedRotation(false);
		body.getBody().setLinearDamping(0.15f);

		CircleShape shape = new CircleShape();
		shape.setPosition(new Vector2(0, -0.2f));
		shape.setRadius(0.35f);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.friction = 0;
		fixtureDef.restitution = 0;
		fixtureDef.shape = shape;
		fixtureDef.density = 2f;
		Filter filter = fixtureDef.filter;
		filter.categoryBits = 4;
		filter.maskBits = 3;

		body.addFixture(fixtureDef);
		shape.dispose();

		CircleShape topShape = new CircleShape();
		topShape.setPosition(new Vector2(0, 0.2f));
		topShape.setRadius(0.25f);

		FixtureDef fixtureDefTop = new FixtureDef();
		fixtureDefTop.friction = 0;
		fixtureDefTop.restitution = 0;
		fixtureDefTop.shape = topShape;
		fixtureDefTop.density = 0f;
		filter = fixtureDefTop.filter;
		filter.categoryBits = 4;
		filter.maskBits = 3;

		body.addFixture(fixtureDefTop);
		topShape.dispose();

	}

	/**
	 * A slide needs a started boy that is touching something (onGround false), is not blocked, and
	 * is in none of the states dying, dead, on rail, sliding or finished.
	 */
	public void slide() {

		if (!started) {
			requestReady();
		} else if (state == 5 || state == 6 || blocked)
			;
		else if (state == 3 || state == 8 || onGround || state == 4)
			;
		else {
			state = 4;

			// act() ends the slide: once this animation finishes it returns to state 1 and the run
			// animation.
			animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.slide);

			onRoadEffect.rePlay();

			if (animation.getIsEnd()) {

				animTime = 0f;

			}

			float xvelocity = body.getBody().getLinearVelocity().x;

			// Speed boost by band. For example 2 becomes 5, 4 becomes 6, 5 becomes 6, and anything
			// from 5.5 up jumps to Var.slideStraightForce. Vertical speed is zeroed here.
			if (xvelocity < 3f) {
				body.getBody().setLinearVelocity(body.getBody().getLinearVelocity().x + 3f, 0);
			} else if (xvelocity < 4.5f) {
				body.getBody().setLinearVelocity(2f + body.getBody().getLinearVelocity().x, 0);
			}
			else if (xvelocity < 5.5) {
				body.getBody().setLinearVelocity(1f + body.getBody().getLinearVelocity().x, 0);
			} else {
				body.getBody().setLinearVelocity(Var.slideStraightForce, 0);
			}

			// Keeps the velocity along the slope. With vx 6 and an angle of 0.5 rad, tan ≈ 0.546,
			// so vy becomes 3.28 on an up slope or -3.28 on a down slope.
			if (onDownSlope) {
				body.getBody().setLinearVelocity(body.getBody().getLinearVelocity().x, -body.getBody().getLinearVelocity().x * (float) Math.tan(Var.slopeAngle));
			} else if (onUpSlope) {
				body.getBody().setLinearVelocity(body.getBody().getLinearVelocity().x, +body.getBody().getLinearVelocity().x * (float) Math.tan(Var.slopeAngle));
			}

		}

	}

	/**
	 * Per-frame update. It mirrors backward motion, keeps speed between the floor and the cap,
	 * runs dying and slide endings, picks the world gravity from the slope counts, drives the rail
	 * and friction sounds, and ages the trail. The contact counters it reads are kept by
	 * BoyContactListener during the physics step.
	 */
	@Override
	public void act(float delta) {

		if (contactCount < 0)
			new GdxRuntimeException("contactCount :" + contactCount);

		if (contactOnTopCount < 0)
			new GdxRuntimeException("contactOnTopCount :" + contactOnTopCount);

		if (onSlopeCount < 0)
			new GdxRuntimeException("onSlopeCount :" + onSlopeCount);

		if (onSlopeCount != (onSlopeUpCount + onSlopeDownCount))
			new GdxRuntimeException("onSlopeCount not equals up + Down:" + onSlopeCount + " " + onSlopeUpCount + " " + onSlopeDownCount);

		if (onSlopeUpCount < 0)
			new GdxRuntimeException("onSlopeUpCount :" + onSlopeUpCount);

		if (onSlopeDownCount < 0)
			new GdxRuntimeException("onSlopeDownCount :" + onSlopeDownCount);


		// Backward motion is mirrored forwards, so the body never travels left: a vx of -2 becomes
		// 2.
		if (body.getBody().getLinearVelocity().x < 0) {

			body.getBody().setLinearVelocity(-body.getBody().getLinearVelocity().x, body.getBody().getLinearVelocity().y);

		}

		super.act(delta);

		lastDelta = delta;

		animTime += delta;

		// trailFrame runs 0, 1, 2, 3; on the call where it is 3 it wraps to 0 and the positions
		// shift, so the trail is sampled on every fourth frame.
		if (trailFrame < 3) {

			trailFrame++;

		} else {

			trailFrame = 0;

			ghostPositions[4].set(ghostPositions[3]);
			ghostPositions[3].set(ghostPositions[2]);
			ghostPositions[2].set(ghostPositions[1]);
			ghostPositions[1].set(ghostPositions[0]);
			ghostPositions[0].set(body.getBody().getPosition());

		}

		if (animation != null && animation.getUserData().equals("die"))
			deadFrames++;

		// The minimum forward speed applies in every state except idle and finished, and only
		// while Var.passThroughMode is false.
		if (state != 0 && state != 8 && !Var.passThroughMode) {
			// The floor does not hold while idle, while finished, or while Var.passThroughMode is
			// set.
			if (body.getBody().getLinearVelocity().x < minVelocity.x) {
				body.getBody().setLinearVelocity(minVelocity.x, body.getBody().getLinearVelocity().y);
			}
		}

		// Caps forward speed at Var.slideStraightForce, the same value a fast slide jumps to.
		if (body.getBody().getLinearVelocity().x > Var.slideStraightForce) {
			body.getBody().setLinearVelocity(Var.slideStraightForce, body.getBody().getLinearVelocity().y);
		}


		// While dying, the body is held still. The dead sound plays once, until resetDeadSound(),
		// and when the die animation ends the state becomes dead (5) and the body angle is zeroed.
		if (state == 6) {

			if (!deadSoundPlayed) {
				SoundManager.playSound(AssetLoader.manager.get("sound/dead.ogg", Sound.class));
				deadSoundPlayed = true;
			}

			body.getBody().setLinearVelocity(0, 0);
			body.getBody().setAngularVelocity(0);

			if (animation.getIsEnd()) {

				state = 5;

				body.getBody().setAngularVelocity(0);
				body.getBody().setTransform(body.getBody().getPosition(), 0);

			}

		}

		// Below half of Var.boySpeedX the rail loop stops.
		if (body.getBody().getLinearVelocity().x < Var.boySpeedX / 2) {
			SoundManager.onResume();
			SoundManager.stopRailLoop();

		}





		// Zero contacts means airborne. Any contact clears the jumping flag.
		if (contactCount == 0) {
			onGround = true;

			SoundManager.onResume();

		} else {
			onGround = false;
			jumping = false;
		}

		if (contactOnTopCount == 0) {
			SoundManager.stopRailLoop();
		}

		if (slopeContactLatch) {

			// The grace window is timed with Gdx.graphics.getDeltaTime(), not with the delta
			// passed to act().
			airTime += Gdx.graphics.getDeltaTime();

			if (airTime > Var.magnetRange) {
				slopeContactLatch = false;
				airTime = 0f;
			}

		}

		// While airborne and falling, vertical speed grows by 2% each frame: -5 becomes -5.1, then
		// -5.202.
		if ((onGround) && body.getBody().getLinearVelocity().y < 0) {

			body.getBody().setLinearVelocity(body.getBody().getLinearVelocity().x, 1.02f * body.getBody().getLinearVelocity().y);

		}

		if ((onGround) && body.getBody().getLinearVelocity().y > 0) {

			body.getBody().setLinearVelocity(body.getBody().getLinearVelocity().x, 1f * body.getBody().getLinearVelocity().y);

		}

		// The success animation is chosen in draw(); once it ends, the result screen is shown as a
		// win.
		if (successPlayed && animation != null) {
			if (animation.getIsEnd()) {
				GameApp.getGameScreen().showResult(true);
			}
		}

		// No top contact hides the rail effect and rerolls the rail variant. Any top contact
		// forces state 3, so a rail ride overrides run and slide.
		if (contactOnTopCount == 0) {
			railEffectVisible = false;
			railVariant = rollDice(4);
			SoundManager.stopRailLoop();
		} else if (contactOnTopCount > 0) {

			SoundManager.playRailLoop();

			state = 3;
			railEffectVisible = true;
		}






		// The gravity is set on the shared world, not on this body alone. An airborne boy, or one
		// with no slope contacts, gets normal gravity; otherwise up-slope contacts take priority
		// over down-slope ones.
		if ((onSlopeUpCount + onSlopeDownCount) == 0 || onGround) {
			GameScreen.world.setGravity(normalGravity);

		} else {
			if (onSlopeUpCount != 0) {

				GameScreen.world.setGravity(upSlopeGravity);

			} else if (onSlopeDownCount != 0) {

				GameScreen.world.setGravity(downSlopeGravity);
			}

		}


		if (onSlopeUpCount == 0 && onSlopeDownCount == 0 && !onGround && Math.abs(body.getBody().getAngle()) > 0.1f) {

			slopeUpLatched = false;
			slopeDownLatched = false;

		} else {
			if (onUpSlope) {
				if (!slopeUpLatched)
					slopeUpLatched = true;
			} else if (onDownSlope) {
				if (!slopeDownLatched)
					slopeDownLatched = true;

			}
		}


		// After the finish, each airborne frame keeps 90% of the forward speed: 6 becomes 5.4,
		// then 4.86.
		if (state == 8 && !onGround) {

			body.getBody().setLinearVelocity(0.9f * body.getBody().getLinearVelocity().x, body.getBody().getLinearVelocity().y);

		}
		if (state == 4 && (animation.getIsEnd())) {

			state = 1;
			animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.run);

		}


		// Plays the rail sound once for each stretch of rail contact above maxSpeed; the flag
		// re-arms as soon as that condition fails.
		if (railContacts != 0 && body.getBody().getLinearVelocity().x > maxSpeed) {

			onRailSound = AssetLoader.manager.get("sound/onrail.ogg", Sound.class);
			if (!railSoundPlayed) {

				SoundManager.playSound(onRailSound);
				railSoundPlayed = true;
			}

		} else {
			if (onGround) {
				if (onRailSound != null)
					onRailSound.stop();
			}
			railSoundPlayed = false;
		}

		if (contactOnTopCount != 0) {
			if (!frictionSoundPlayed) {

				SoundManager.playSound(AssetLoader.manager.get("sound/friction.ogg", Sound.class));
				frictionSoundPlayed = true;
			}
		} else {

			frictionSoundPlayed = false;

		}

	}

	/**
	 * Rebuilds the body first, then zeroes the counters and flags. It also clears the static
	 * Var.magnetMode, Var.ignoreMode and Var.isFlying and resets the HUD tutorial, so the whole
	 * run returns to its idle start. deadSoundPlayed has its own reset in resetDeadSound().
	 */
	public void reset() {

		resetPhysics();

		state = 0;

		animTime = 0f;

		started = false;

		onGround = false;

		finished = false;

		contactCount = 0;

		contactOnTopCount = 0;

		onSlopeCount = 0;

		onSlopeUpCount = 0;

		onSlopeDownCount = 0;

		slopeUpLatched = false;

		slopeDownLatched = false;

		onUpSlope = false;
		onDownSlope = false;

		railEffectVisible = false;

		pendingJump = -1;

		animation = null;

		successPlayed = false;

		readyRequested = false;

		railSpeed = 0f;

		Var.magnetMode = false;
		Var.ignoreMode = false;
		Var.isFlying = false;

		GameApp.getGameScreen().getHud().resetTutorial();

	}

	/**
	 * Besides rendering, it advances the start sequence and starts the success animation. Overlays
	 * are drawn first, then the trail, then the character, and the rail effect is drawn last, so
	 * each appears above what came before.
	 */
	@Override
	public void draw(Batch batcher, float parentAlpha) {

		// Before the start, the body is held at zero speed and the ready animation stays selected
		// with animTime zeroed. After requestReady(), the start comes only once an animation named
		// "ready" reports its end; then state 1 and the run animation begin.
		if (state == 0) {
			if (!started) {

				if (body.getBody().getLinearVelocity().x != 0)
					body.getBody().setLinearVelocity(0, 0);

				if (readyRequested) {
					if (animation != null && animation.getUserData().equals("ready") && animation.getIsEnd()) {
						started = true;
						SoundManager.onPause();
					}
				} else {

					animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.ready);
					animTime = 0f;
				}

			}

			if (started) {
				state = 1;
				animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.run);

			}

		}

		// The first airborne frame after the finish switches, only once, to the success animation,
		// keeping the current tilt.
		if (!successPlayed && state == 8 && !onGround) {

			animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.success);

			animation.play();
			animation.setRotation(getRotation());

			successPlayed = true;

		}



		// Each overlay is drawn only while its Var flag is set and the game screen is not paused,
		// centred on the body by fixed pixel offsets.
		if (Var.magnetMode && !GameApp.getGameScreen().isPaused()) {


			magnetEffect.setPosition(getPosition2().x * 100 - 4 * 18, getPosition2().y * 100 - 4 * 17.5f);


			magnetEffect.drawFlash(batcher, Gdx.graphics.getDeltaTime());



		}

		if (Var.ignoreMode && !GameApp.getGameScreen().isPaused()) {
			ignoreEffect.setPosition(getPosition2().x * 100 - 4 * 27.5f, getPosition2().y * 100 - 4 * 40);

			ignoreEffect.drawFlash(batcher, Gdx.graphics.getDeltaTime());
		}

		if (Var.passThroughMode && !GameApp.getGameScreen().isPaused()) {
			passThroughEffect.setPosition(getPosition2().x * 100 - 70 * 10, getPosition2().y * 100 - 70 * 10);

			passThroughEffect.drawFlash(batcher, Gdx.graphics.getDeltaTime());
		}

		// The die animation uses its own offset, takes no MICRO_ADJUST_ANIMATION shift and is not
		// rotated.
		if (animation != null && animation.getUserData().equals("die")) {

			animation.setPosition(getPosition2().x * 100 - 35 * 4, getPosition2().y * 100 - 4 * 75);

			drawTrail(animation, batcher);
			animation.drawFlash(batcher, Gdx.graphics.getDeltaTime());

		} else if (animation != null) {


			animation.setPosition(getPosition2().x * 100 - 30, getPosition2().y * 100 - 4 * 13.5f);

			// Applies the per-animation vertical shift; the run and jump animations keep the base
			// position.
			if (animation.getUserData().equals("slide")) {


				animation.setPosition(animation.getPosition().x, animation.getPosition().y + MICRO_ADJUST_ANIMATION.SLIDE.getOffset());

			}

			else if (animation.getUserData().equals("ready")) {

				animation.setPosition(animation.getPosition().x, animation.getPosition().y + MICRO_ADJUST_ANIMATION.READY.getOffset());

			} else if (animation.getUserData().equals("success")) {

				animation.setPosition(animation.getPosition().x, animation.getPosition().y + MICRO_ADJUST_ANIMATION.SUCCESS.getOffset());

			} else if (animation.getUserData().equals("onRail1")) {
				animation.setPosition(animation.getPosition().x, animation.getPosition().y + MICRO_ADJUST_ANIMATION.ONRAIL1.getOffset());

			} else if (animation.getUserData().equals("onRail2")) {

				animation.setPosition(animation.getPosition().x, animation.getPosition().y + MICRO_ADJUST_ANIMATION.ONRAIL2.getOffset());

			} else if (animation.getUserData().equals("onRail3")) {

				animation.setPosition(animation.getPosition().x, animation.getPosition().y + MICRO_ADJUST_ANIMATION.ONRAIL3.getOffset());

			} else if (animation.getUserData().equals("onRail4")) {

				animation.setPosition(animation.getPosition().x, animation.getPosition().y + MICRO_ADJUST_ANIMATION.ONRAIL4.getOffset());

			}

			animation.setRotation(getRotation());

			// The slide animation gets the road effect drawn behind it with the same rotation, and
			// is drawn through the three-argument drawFlash with 1.5f.
			if (animation.getUserData().equals("slide")) {

				onRoadEffect.setPosition(animation.getPosition().x - 300 / 7, animation.getPosition().y);
				onRoadEffect.setRotation(animation.getRotation());

				onRoadEffect.drawFlash(batcher, Gdx.graphics.getDeltaTime());

				drawTrail(animation, batcher);

				animation.drawFlash(batcher, Gdx.graphics.getDeltaTime(), 1.5f);

			} else {



				drawTrail(animation, batcher);
				animation.drawFlash(batcher, Gdx.graphics.getDeltaTime());

			}

		} else {

			// With no current animation, a run animation is fetched and drawn for this frame only;
			// it is not stored in animation.
			FlashPlayer runAnim = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.run);
			runAnim.setPosition(getPosition2().x * 100 - 100, getPosition2().y * 100 - 4 * 13.5f);



			drawTrail(runAnim, batcher);
			runAnim.drawFlash(batcher, animTime);


		}




		// The rail effect follows the current animation's position and rotation, offset 30 px
		// right and 10 px down.
		if (railEffectVisible) {
			onRailEffect.setPosition(animation.getPosition().x + 30, animation.getPosition().y - 10);

			onRailEffect.setRotation(animation.getRotation());

			onRailEffect.drawFlash(batcher, Gdx.graphics.getDeltaTime());

		}


	}

	public Vector2 getPosition2() {
		return body.getBody().getPosition();
	}

	public Vector2 getVelocity() {
		return body.getBody().getLinearVelocity();
	}

	public int getState() {
		return state;
	}

	private Vector2 normalGravity;
	private Vector2 upSlopeGravity;
	private Vector2 downSlopeGravity;
	Vector2 minVelocity;

	RayProbe positionTracker;

	// 0 idle, 1 run, 2 jump, 3 on rail, 4 slide, 5 dead, 6 dying, 8 finished
	private int state;

	int trailFrame = 0;

	FlashPlayer magnetEffect;
	FlashPlayer ignoreEffect;
	FlashPlayer passThroughEffect;

	/**
	 * Keeps the contact counters and reacts to special fixtures, which are told apart by integer
	 * user data. Contacts are ignored while dying or dead, so reset() must zero the counters
	 * afterwards.
	 */
	class BoyContactListener extends ContactListenerBase {

		// fixture user data tells the obstacle type; 2012121200 marks one already touched
		@Override
		public void beginContact(Contact contact) {
			if (state == 6 || state == 5)
				return;

			blocked = false;

			// Either fixture of a contact may belong to the boy; fixtureB is switched so it always
			// names the other one.
			Fixture fixtureB = contact.getFixtureB();
			if (contact.getFixtureB().getBody().equals(body.getBody()))
				fixtureB = contact.getFixtureA();

			if (!fixtureB.isSensor()) {

				contactCount++;

				twoJump = false;

			}

			// Before the start the state stays idle. A non-sensor contact puts a started boy back
			// to running unless he has finished; otherwise the run animation is restored once the
			// current one ends and no top contact remains.
			if (!started) {

				state = 0;

			} else if (state != 8 && !fixtureB.isSensor()) {

				state = 1;

			} else if (animation.getIsEnd() && contactOnTopCount == 0) {

				animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.run);

			}

			// At most one branch of this chain runs per contact. 2012081611 and 2012081612 are
			// handled again in the check after it.
			if (Integer.valueOf(2012081601).equals(fixtureB.getUserData())) {
				state = 6;
				contactOnTopCount = 0;

				animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.die);
				animation.rePlay();
				animTime = 0f;

			} else if (Integer.valueOf(2012081602).equals(fixtureB.getUserData())) {

				SoundManager.onPause();

				railContacts++;

				if (!tiltFlat)
					tiltLevel();

			} else if (Integer.valueOf(2012081605).equals(fixtureB.getUserData())) {

				// Overwriting the user data with the marker means no branch matches this fixture
				// again, so its effect happens once.
				fixtureB.setUserData(2012121200);

			} else if (Integer.valueOf(2012081604).equals(fixtureB.getUserData())) {

				// This fixture is marked only if the boy is moving forwards when he touches it.
				if (body.getBody().getLinearVelocity().x != 0) {

					fixtureB.setUserData(2012121200);
				}

			} else if (Integer.valueOf(2012081606).equals(fixtureB.getUserData())) {

				fixtureB.setUserData(2012121200);

				state = 8;
				animTime = 0f;

			}

			else if (Integer.valueOf(2012091502).equals(fixtureB.getUserData())) {

				// Sets state 7, which draw() and act() do not test for.
				state = 7;
				fixtureB.setUserData(2012121200);

			} else if (Integer.valueOf(2013071801).equals(fixtureB.getUserData())) {

				fixtureB.setUserData(2012121200);

			} else if (Integer.valueOf(2012091504).equals(fixtureB.getUserData())) {

				fixtureB.setUserData(2012121200);

			} else if (Integer.valueOf(2012091506).equals(fixtureB.getUserData())) {
				// Adds distance to the HUD once per fixture, since the marker stops any repeat.
				GameApp.getGameScreen().getHud().addDistance();
				fixtureB.setUserData(2012121200);

			} else if (Integer.valueOf(2012091505).equals(fixtureB.getUserData())) {

				fixtureB.setUserData(2012121200);
				blocked = true;

			} else if (Integer.valueOf(2013071804).equals(fixtureB.getUserData())) {


				fixtureB.setUserData(2012121200);

			} else if (Integer.valueOf(2013071803).equals(fixtureB.getUserData())) {

				fixtureB.setUserData(2012121200);

			} else if (Integer.valueOf(2013071802).equals(fixtureB.getUserData())) {

				fixtureB.setUserData(2012121200);

			} else if (Integer.valueOf(2012081603).equals(fixtureB.getUserData())) {

				// Top contact: damping is removed so speed holds, and a fresh rail animation from
				// the current variant starts from its beginning.
				SoundManager.onPause();


				body.getBody().setLinearDamping(0f);

				contactOnTopCount++;

				animTime = 0f;

				switch (railVariant) {
				case 1:
					animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.onRail1);
					animation.rePlay();
					break;
				case 2:
					animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.onRail2);
					animation.rePlay();
					break;
				case 3:
					animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.onRail3);
					animation.rePlay();
					break;
				case 4:
					animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.onRail4);
					animation.rePlay();
					break;
				}

				if (!tiltFlat)
					tiltLevel();

			} else if (Integer.valueOf(2012081609).equals(fixtureB.getUserData())
					|| Integer.valueOf(2012081611).equals(fixtureB.getUserData())) {

				// 2012081611 locks speed to railSpeed. After a jump at vx 7 with angle 0.5 rad,
				// the velocity becomes (7, 3.82); 2012081609 keeps the current vx instead.
				if (Integer.valueOf(2012081611).equals(fixtureB.getUserData())) {

					if (railSpeed == 0) {
						railSpeed = body.getBody().getLinearVelocity().x;
					}

					body.getBody().setLinearVelocity(railSpeed, railSpeed * (float) Math.tan(Var.slopeAngle));

				} else {
					body.getBody().setLinearVelocity(body.getBody().getLinearVelocity().x, body.getBody().getLinearVelocity().x * (float) Math.tan(Var.slopeAngle));
				}

				if (!isUp)
					tiltUp();

				// Starts the grace window, so a jump stays possible for Var.magnetRange seconds
				// after this contact begins.
				slopeContactLatch = true;

				onSlopeUpCount++;

				onUpSlope = true;

			} else if (Integer.valueOf(2012081610).equals(fixtureB.getUserData())
					|| Integer.valueOf(2012081612).equals(fixtureB.getUserData())) {

				if (Integer.valueOf(2012081612).equals(fixtureB.getUserData())) {

					if (railSpeed == 0) {
						railSpeed = body.getBody().getLinearVelocity().x;
					}

					body.getBody().setLinearVelocity(railSpeed, -railSpeed * (float) Math.tan(Var.slopeAngle));

				} else {

					body.getBody().setLinearVelocity(body.getBody().getLinearVelocity().x, -body.getBody().getLinearVelocity().x * (float) Math.tan(Var.slopeAngle));
				}
				if (!isDown)
					tiltDown();

				onSlopeDownCount++;

				onDownSlope = true;

			} else if (Integer.valueOf(2012081608).equals(fixtureB.getUserData())) {

				// Flat top contact: speed is locked to railSpeed, vertical speed is kept, and the
				// boy is levelled.
				body.getBody().setLinearDamping(0f);

				contactOnTopCount++;

				animTime = 0f;

				if (railSpeed == 0) {
					railSpeed = body.getBody().getLinearVelocity().x;
				}

				body.getBody().setLinearVelocity(railSpeed, body.getBody().getLinearVelocity().y);

				switch (railVariant) {
				case 1:
					animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.onRail1);
					animation.rePlay();
					break;
				case 2:
					animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.onRail2);
					animation.rePlay();
					break;
				case 3:
					animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.onRail3);
					animation.rePlay();
					break;
				case 4:
					animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.onRail4);
					animation.rePlay();
					break;
				}

				onSlopeCount++;

				if (!tiltFlat)
					tiltLevel();

			}

			// 2012081611 and 2012081612 are slopes and top contacts at once, so they also raise
			// contactOnTopCount and replay a rail animation. endContact undoes this in its own
			// second check.
			if (Integer.valueOf(2012081611).equals(fixtureB.getUserData()) || Integer.valueOf(2012081612).equals(fixtureB.getUserData())) {

				body.getBody().setLinearDamping(0f);

				contactOnTopCount++;

				animTime = 0f;

				switch (railVariant) {
				case 1:
					animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.onRail1);
					animation.rePlay();
					break;
				case 2:
					animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.onRail2);
					animation.rePlay();
					break;
				case 3:
					animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.onRail3);
					animation.rePlay();
					break;
				case 4:
					animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.onRail4);
					animation.rePlay();
					break;
				}

			}

		}

		@Override
		public void preSolve(Contact contact, Manifold oldManifold) {

			super.preSolve(contact, oldManifold);

		}

		@Override
		public void postSolve(Contact contact, ContactImpulse impulse) {

			Fixture fixtureB = contact.getFixtureB();

			if (contact.getFixtureB().getBody().equals(body.getBody()))
				fixtureB = contact.getFixtureA();


			super.postSolve(contact, impulse);

		}

		/**
		 * Mirrors beginContact. Each counter drops, most only while above zero, and leaving any
		 * slope or rail fixture opens the grace jump window.
		 */
		@Override
		public void endContact(Contact contact) {

			if (state == 6 || state == 5)
				return;

			Fixture fixtureB = contact.getFixtureB();
			if (contact.getFixtureB().getBody().equals(body.getBody()))
				fixtureB = contact.getFixtureA();

			// jump() may already have set contactCount to zero while contacts remained, so the
			// guard keeps it from going below zero.
			if (!fixtureB.isSensor() && contactCount > 0)
				contactCount--;

			if (Integer.valueOf(2012081602).equals(fixtureB.getUserData())) {

				slopeContactLatch = true;

				if (railContacts > 0)
					--railContacts;

			} else if (Integer.valueOf(2012081603).equals(fixtureB.getUserData())) {

				slopeContactLatch = true;

				if (contactOnTopCount > 0)
					--contactOnTopCount;

				// Restores the normal damping once the boy leaves the top of a rail, and returns
				// to the run animation when no top contact remains.
				body.getBody().setLinearDamping(Var.speedDamping);

				if (contactOnTopCount == 0)
					animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.run);

			} else if (Integer.valueOf(2012081608).equals(fixtureB.getUserData())) {

				slopeContactLatch = true;

				body.getBody().setLinearDamping(Var.speedDamping);

				contactOnTopCount--;
				onSlopeCount--;

			} else if (Integer.valueOf(2012081609).equals(fixtureB.getUserData())
					|| Integer.valueOf(2012081611).equals(fixtureB.getUserData())) {

				slopeContactLatch = true;

				if (onSlopeUpCount > 0)
					--onSlopeUpCount;

				if (onSlopeUpCount == 0) {
					onUpSlope = false;

				}
			} else if (Integer.valueOf(2012081610).equals(fixtureB.getUserData())
					|| Integer.valueOf(2012081612).equals(fixtureB.getUserData())) {

				slopeContactLatch = true;

				if (onSlopeDownCount > 0)
					--onSlopeDownCount;

				if (onSlopeDownCount == 0) {

					onDownSlope = false;

				}

			}

			if (Integer.valueOf(2012081611).equals(fixtureB.getUserData()) || Integer.valueOf(2012081612).equals(fixtureB.getUserData())) {

				// Damping returns to 0.15 here, not to Var.speedDamping.
				body.getBody().setLinearDamping(0.15f);

				contactOnTopCount--;

				if (contactOnTopCount == 0)
					animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.run);
			}
		}

	}

















	/**
	 * Before the start, a tap only requests the ready animation. Dying, dead, blocked or finished
	 * boys ignore it; otherwise a jump happens when the rules below allow it.
	 */
	public void jump() {
		if (!started) {

			requestReady();

		} else if ((state == 5) || (state == 6) || blocked || state == 8) {


		} else {

			// Read before tiltLevel() clears isUp, so a jump from an up slope uses the rail jump
			// speed.
			boolean isLevelRail = isUp;

			tiltLevel();

			// No jump while in the air or already jumping, unless the grace latch is set and
			// twoJump is clear. A jump then happens when the boy touches something outside state
			// 2, or once within the latch window after leaving a slope or rail.
			if ((state == 2 || onGround) && (!slopeContactLatch || twoJump)) {


			} else {

				GameApp.getGameScreen().getHud().addPoint();

				// The take-off speed becomes railSpeed, so the next slope or top rail is entered
				// at this speed.
				railSpeed = body.getBody().getLinearVelocity().x;

				SoundManager.playSound(AssetLoader.manager.get("sound/jump1.ogg", Sound.class));

				if (isLevelRail) {

					body.getBody().setLinearVelocity(body.getBody().getLinearVelocity().x, Var.railJumpSpeedY);

				} else {

					body.getBody().setLinearVelocity(body.getBody().getLinearVelocity().x, Var.jumpStepSpeedY);

				}

				slopeContactLatch = false;

				state = 2;


				// Marks the boy airborne at once, before the physics step ends the contacts, so
				// act() stops treating him as grounded this frame.
				contactCount = 0;
				onGround = true;
				jumping = true;
				pendingJump = 1;

				airTime = 0f;
			
				twoJump = true;
				// The trick index shown does not follow the case number: case 1 shows trick 2 and
				// case 2 shows trick 1.
				switch (rollDice(3)) {
				case 1:
					animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.jump1);
					animation.rePlay();

					GameApp.getGameScreen().effects.showTrick(2);

					break;
				case 2:
					animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.jump2);
					animation.rePlay();
					GameApp.getGameScreen().effects.showTrick(1);

					break;
				case 3:
					animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.jump3);
					animation.rePlay();
					GameApp.getGameScreen().effects.showTrick(3);

					break;

				}

				animTime = 0;

			}

		}

	}

	/**
	 * A spring takes the boy off the ground as a jump does; applyBoost then throws him.
	 */
	public void prepareBoost() {
		tiltLevel();
		slopeContactLatch = false;
		state = 2;
		// Unlike jump(), it adds no point, sound or trick animation, and it leaves twoJump and
		// railSpeed unchanged.
		contactCount = 0;
		onGround = true;
		jumping = true;
		airTime = 0f;
	}

	/** Keeps at least minSpeedX forward and sets the upward speed. */
	public void applyBoost(float minSpeedX, float speedY) {
		// For example, with minSpeedX 6 a current 4 becomes 6, while 8 stays 8.
		setVelocity(Math.max(minSpeedX, body.getBody().getLinearVelocity().x), speedY);
	}

	public void replayIgnoreEffect() {

		ignoreEffect.rePlay();

	}

	public void replayMagnetEffect() {
		magnetEffect.rePlay();
	}

	public void replayPassThroughEffect() {
		passThroughEffect.rePlay();
	}

	public void resetDeadSound() {
		deadSoundPlayed = false;
	}

	/**
	 * Each tilt restarts its 0.2 s rotation and sets the three flags so that exactly one is true.
	 */
	public void tiltLevel() {
		rotateLevelAction.restart();
		addAction(rotateLevelAction);
		tiltFlat = true;
		isDown = false;
		isUp = false;
	}

	public void tiltUp() {
		rotateUpAction.restart();
		addAction(rotateUpAction);
		isDown = false;
		tiltFlat = false;
		isUp = true;
	}

	public void tiltDown() {
		rotateDownAction.restart();
		addAction(rotateDownAction);
		tiltFlat = false;
		isUp = false;
		isDown = true;
	}

	public void resetRotation(float overlayRotation) {
		setRotation(0.0f);

	}

	/**
	 * Every fixture of the body gets category bit 4 and mask 3, so it collides with category bits
	 * 1 and 2.
	 */
	public void enableRailCollision() {


		Filter filter = new Filter();

		filter.categoryBits = 4;
		filter.maskBits = 3;

		for (Fixture fixture : body.getBody().getFixtureList()) {

			fixture.setFilterData(filter);

		}


	}

	/**
	 * Mask 1 leaves collision only with fixtures whose category includes bit 1.
	 */
	public void enableGroundCollision() {

		Filter filter = new Filter();

		filter.categoryBits = 4;
		filter.maskBits = 1;

		for (Fixture fixture : body.getBody().getFixtureList()) {

			fixture.setFilterData(filter);

		}

	}

	/**
	 * Places the body 0.555 units above the surface that the ray finds under pos, with angle zero,
	 * and zeroes contactCount because the teleport breaks the earlier touches.
	 */
	public void spawnAt(Vector2 pos) {

		positionTracker.setRay(pos);
		body.getBody().setTransform(positionTracker.getHit().x, 0.555f + positionTracker.getHit().y, 0);

		contactCount = 0;

	}

	/**
	 * Only x is read in act(), as the forward speed floor.
	 */
	public void setMinVelocity(float x, float y) {
		this.minVelocity.x = x;
		this.minVelocity.y = y;

	}

	public void setVelocity(float speedX, float speedY) {

		body.getBody().setLinearVelocity(speedX, speedY);

	}

	/**
	 * Sets the state without changing the animation or any counters.
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * With auto-run the boy runs on by himself at once, with no tap and no ready animation.
	 */
	public void setAutoRun(boolean autoRun) {
		started = autoRun;
		if (started) {
			state = 1;
			animation = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.run);
		}
	}

	/**
	 * Works only while idle. draw() finishes the start once the ready animation ends.
	 */
	public void requestReady() {
		if (state == 0) {
			readyRequested = true;
		}
	}

}
