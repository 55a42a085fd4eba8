/*
 * A scene2d actor for one game item, backed by a static Box2D body. setItemType picks the art and
 * builds the body, and setPosition moves the Image and the body together. act watches the
 * fixture's user data to latch a one-time trigger. draw renders the untriggered look before that
 * and a per-type effect after it. reset hides the actor, clears its timers and destroys the body,
 * marking it idle until setItemType is called again.
 */
package com.dq.zombieskater.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.flash.FlashEffects;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.screen.GameScreen;
import com.dq.zombieskater.ui.PhysicsBody;
import com.kingsky.frame.flash.FlashPlayer;

public class GameItemActor extends Actor {
	public Image image;
	public Animation<TextureRegion> animation;
	Animation<TextureRegion> lightAnimation;
	public float stateTime = 0;
	public float animTime = 0;
	public float jumpTime = 0;
	public float starTime = 0;
	public GameItemActor partner;
	/**
	 * This is false after setItemType and true after reset.
	 */
	public boolean idle;
	public PhysicsBody body;
	/**
	 * Once act sets this it stays latched, and only reset clears it.
	 */
	private boolean triggered = false;
	Animation<TextureRegion> starAnimation;
	public int itemType = -1;
	/**
	 * This makes the end-of-animation effect fire once while the finished animation is still being
	 * drawn.
	 */
	boolean effectDone = false;
	int frameCount = 0;
	/**
	 * Degrees accumulated over frames for the 2013071802 spin.
	 */
	float rotation = 0;
	FlashPlayer flashPlayer;
	
	public GameItemActor() {
		this.image = new Image();
	}
	
	/**
	 * Builds a 0.5-second-per-frame animation from every gameUI2 atlas region with this name.
	 * AssetManager.get throws if the atlas is not loaded.
	 */
	private Animation<TextureRegion> loadAnimation(String name) {
		return new Animation<TextureRegion>(0.5f, 
				AssetLoader.manager.get("pic/gameUI2.atlas", TextureAtlas.class).findRegions(name));
	}
	
	private Animation<TextureRegion> loadAnimationWithFrameTime(String name, float frameTime) {
		return new Animation<TextureRegion>(frameTime, 
				AssetLoader.manager.get("pic/gameUI2.atlas", TextureAtlas.class).findRegions(name));
	}
	
	private TextureRegion loadRegion(String name) {
		return AssetLoader.manager.get("pic/gameUI2.atlas", TextureAtlas.class).findRegion(name);
	}
	
	private void setupBody(int itemType) {
		body = new PhysicsBody(GameScreen.world, new Vector2(-11,-10));
    	body.getBodyDef().angle = 0;
    	// As a static body the item never moves under physics; it is only repositioned by
    	// setTransform in setPosition.
    	body.getBodyDef().type = BodyDef.BodyType.StaticBody;
    	body.setPosition(new Vector2(0, 0));
    	body.createBody();
    	
    	FixtureDef f = new FixtureDef();
    	// Every type except 2012091505 is a sensor, which reports contacts with no collision
    	// response. 2012091505 is solid.
    	if(itemType != 2012091505) f.isSensor = true;
    	// 2013071802 gets a circle of radius 0.5. All other types get a box with half-extents 0.25
    	// by 0.30, which is 0.5 by 0.6 in world units.
    	Shape shape = itemType != 2013071802 ? new PolygonShape() : new CircleShape();
    	if(itemType != 2013071802)
    		((PolygonShape) shape).setAsBox(0.25f, 0.30f);
    	else
    		shape.setRadius(0.5f);
    	f.shape = shape;
    	// In category 1 with mask 4, the fixture only meets fixtures in category 4 whose own mask
    	// includes 1.
    	f.filter.categoryBits = 1;
    	f.filter.maskBits = 4;

    	body.addFixture(f);
    	shape.dispose();
    	// The type is stored as the fixture's user data so contacts can identify the item. act
    	// later checks this same slot for 2012121200.
    	switch(itemType)
    	{
    	case 2012091505:
	    	body.getBody().getFixtureList().get(0).setUserData(2012091505);
			break;
    	case 2012091504:
    		body.getBody().getFixtureList().get(0).setUserData(2012091504);
    		break;
    	case 2013071801:
    		body.getBody().getFixtureList().get(0).setUserData(2013071801);
    		break;
    	case 2013071804:
    		body.getBody().getFixtureList().get(0).setUserData(2013071804);
    		break;
    	case 2013071803:
    		body.getBody().getFixtureList().get(0).setUserData(2013071803);
    		break;
    	case 2013071802:
    		body.getBody().getFixtureList().get(0).setUserData(2013071802);
    		break;
    	default:
    		break;
    	}
	}
	
	private void setRegion(TextureRegion region) {
		this.image.setDrawable(new TextureRegionDrawable(region));
		this.image.setWidth(region.getRegionWidth());
		this.image.setHeight(region.getRegionHeight());
		this.image.setOrigin(this.image.getWidth() / 2, this.image.getHeight() / 2);
		this.image.setVisible(true);
	}
	
	// Act
	@Override
	public void act(float delta) {
		// stateTime drives the looping animation of untriggered 2012091504.
		stateTime += delta;
		
		// reacts once, when the fixture's user data has become 2012121200
		if(body.getBody().getFixtureList().get(0).getUserData().equals(2012121200) && !triggered){
			triggered = true;
			if(itemType == 2012091505){
				// The boost is prepared, then applied once with Var.boySpeedX and
				// Var.springSpeedY.
				GameApp.getGameScreen().boy.prepareBoost();
				GameApp.getGameScreen().boy.applyBoost(Var.boySpeedX, Var.springSpeedY);
			}
			
			if(itemType == 2012091504) {
				SoundManager.playSound(AssetLoader.manager.get("sound/cup.ogg", Sound.class));
			} else {
				SoundManager.playSound(AssetLoader.manager.get("sound/button2.ogg", Sound.class));
			}
		}
	}
	
	// Draw
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(!triggered){
			switch(itemType)
			{
			case 2012091505:
			{
				// Only frame 0 is shown, centred horizontally on the image x and 30 px below it.
				// jumpTime is zeroed so the triggered animation starts at its first frame.
				TextureRegion frame = animation.getKeyFrame(0);
				batch.draw(frame, image.getX() - frame.getRegionWidth()/2, image.getY() - 30);
				jumpTime = 0;
				break;
			}
			case 2012091504:
			{
				TextureRegion frame = animation.getKeyFrame(stateTime, true);
				batch.draw(frame, image.getX() - frame.getRegionWidth()/2, image.getY() - frame.getRegionHeight()/2);
				break;
			}
			case 2013071801:
			{
				image.draw(batch, parentAlpha);
				starTime = 0;
				break;
			}
			case 2013071803:
			{
				image.draw(batch, parentAlpha);
				break;
			}
			case 2013071804:
			{
				flashPlayer.setPosition(getX() - 70, getY() - 85);
				flashPlayer.drawFlash(batch, Gdx.graphics.getDeltaTime());
				break;
			}
			case 2013071802:
			{
				// At 60 fps, 50 degrees per second is about 0.83 degrees per frame. After the
				// trigger the speed rises to 200.
				rotation += 50 * Gdx.graphics.getDeltaTime();
				image.setRotation(rotation);
				image.draw(batch, parentAlpha);
				break;
			}
			}
		}
		else
		{
			switch(itemType)
			{
			case 2012091505:
			{
				// Time runs 10 times faster here, so each 0.5 s frame lasts 0.05 s. The animation
				// does not loop and holds its last frame.
				jumpTime += 10 * Gdx.graphics.getDeltaTime();
				TextureRegion frame = animation.getKeyFrame(jumpTime, false);
				batch.draw(frame, image.getX() - frame.getRegionWidth()/2, image.getY() - 30);
				break;
			}
			case 2012091504:
			{
				animTime += Gdx.graphics.getDeltaTime();
				frameCount++;
				// When the 0.05 s-per-frame light animation ends, a cup is added to the HUD once.
				// The item's stage position is projected to screen coordinates for the HUD.
				if(lightAnimation.isAnimationFinished(animTime))
				{
					if(!effectDone)
					{
						effectDone = true;
						Vector3 vec = new Vector3(getX(), getY(), 0);
						this.getStage().getCamera().project(vec);
						GameApp.getGameScreen().getHud().addCup(vec.x, vec.y);
					}
				}
				else {
					TextureRegion frame = lightAnimation.getKeyFrame(animTime, false);
					batch.draw(frame, getX() - 55, getY() - 60, frame.getRegionWidth(), frame.getRegionHeight());
					effectDone = false;
				}
				break;
			}
			case 2013071801:
			{
				// At five times speed each 0.5 s frame lasts 0.1 s. At the end a star and a
				// checkpoint are added once, and itemType becomes -1, so neither switch matches
				// and nothing more is drawn.
				starTime += 5 * Gdx.graphics.getDeltaTime();
				if(starAnimation.isAnimationFinished(starTime))
				{
					if(!effectDone)
					{
						effectDone = true;
						SaveData.advanceAddStar();
						SaveData.addCheckPoint();
						itemType = -1;
					}
				}
				else {
					TextureRegion f = starAnimation.getKeyFrame(starTime, false);
					batch.draw(f, getX() - 10, getY() - 10, f.getRegionWidth(), f.getRegionHeight());
					effectDone = false;
				}
				break;
			}
			case 2013071803:
			{
				// This runs on every draw while the item is triggered, not just once.
				ActorPool.startIgnoreMode();
				break;
			}
			case 2013071804:
			{
				ActorPool.startMagnetMode();
				break;
			}
			case 2013071802:
			{
				rotation += 200 * Gdx.graphics.getDeltaTime();
				image.setRotation(rotation);
				image.draw(batch, parentAlpha);
				break;
			}
			}
		}
	}
	
	@Override
	public float getX() {
		// This is the image's lower-left corner, not the centre point passed to setPosition.
		return this.image.getX();
	}
	
	@Override
	public float getY() {
		return this.image.getY();
	}
	
	/**
	 * Zeroing the size for 2012091505, 2012091504 and 2013071804 makes setPosition's centring
	 * offset zero. The image then sits exactly on the given point, which these types draw around
	 * themselves.
	 */
	public void setItemType(int type) {
		itemType = type;
		idle = false;
		animTime = 0;
		jumpTime = 0;
		starTime = 0;
		switch(type)
		{
		case 2012091505:
		{
			image.setSize(0, 0);
			animation = loadAnimation("flashjump");
			break;
		}
		case 2012091504:
		{
			animation = loadAnimation("carrotcupligh");
			image.setSize(0, 0);
			lightAnimation = loadAnimationWithFrameTime("carrotcuplight", 0.05f);
			break;
		}
		case 2013071801:
			setRegion(loadRegion("star0"));
			starAnimation = loadAnimation("survivalstar");
			break;
			
		case 2013071803:
			setRegion(loadRegion("ignore"));
			break;
			
		case 2013071804:
			image.setSize(0, 0);
			flashPlayer = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.magnet);
			flashPlayer.play();
			flashPlayer.setLooping(true);
		break;
		case 2013071802:
			setRegion(loadRegion("passthrough"));
			break;
		default:
			new GdxRuntimeException("unrecognized item in gameUI");
			break;
		}
		// The body must exist before setPosition, which moves it.
		setupBody(itemType);
		image.setVisible(true);
	}

	public void reset() {
		idle = true;
		triggered = false;
		image.setVisible(false);
		this.stateTime = 0;
		this.animTime = 0;
		this.jumpTime = 0;
		this.starTime = 0;
		this.setX(0);
		this.setY(0);
		itemType = -1;
		// The body is gone after this, so setItemType must rebuild it before setPosition or act is
		// called.
		GameScreen.world.destroyBody(body.getBody());
	}
	
	@Override
	public void setPosition(float x, float y) {
		setX(x);
		setY(y);
		// The image is centred on (x, y), and the body is placed at 100 px per world unit. For
		// example, x=250 and y=120 with a 40×40 region put the image at (230, 100) and the body at
		// (2.5, 1.2).
		image.setPosition(x - image.getWidth()/2, y - image.getHeight()/2);
		body.getBody().setTransform(x/100, y/100, 0);
	}
}
