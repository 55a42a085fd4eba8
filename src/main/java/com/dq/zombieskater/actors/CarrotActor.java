/*
 * A collectible pickup shown as an image over a static Box2D sensor circle; it drifts toward the
 * player in magnet mode and swaps to a one-shot flash animation once collected. ActorPool calls
 * activate on obtain, which builds a fresh image, animation and body. It calls deactivate on
 * recycle, which destroys the body, and setPosition then places the image and body.
 */
package com.dq.zombieskater.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.screen.GameScreen;
import com.dq.zombieskater.ui.PhysicsBody;

public class CarrotActor extends Actor{
	/** 
	 * Pooled carrot pickup with a sensor body; once collected it plays
	 * a short flash animation instead of the carrot image.
	 */
	Animation<TextureRegion> flashAnimation; 
	float elapsed=0 ;
	PhysicsBody body;
	boolean collected = false;
	boolean soundPlayed = false;
	public boolean destroyed;
	public static int activeCount=0;
	Image image = new Image();
	public CarrotActor nextInPool;
	
	@Override
	public void act(float delta) {
		// pull the carrot towards the player when close enough
		if(Var.magnetMode && body.getBody().getPosition().dst(GameApp.getGameScreen().boy.getPosition2()) < 4){
			Vector2 lead = GameApp.getGameScreen().boy.getPosition2();
			if(collected==false){
				// Each frame the carrot closes part of the gap: 3% beyond 0.4 units, 10% between
				// 0.05 and 0.4, and all of it below that; from 2.0 away the first step is 0.06.
				if(lead.dst(body.getBody().getPosition()) > 0.4f){
					body.getBody().setTransform(new Vector2(body.getBody().getPosition()).add(new Vector2(lead).sub(body.getBody().getPosition()).scl(0.03f)), 0);
				}else if(lead.dst(body.getBody().getPosition()) > 0.05f){
					body.getBody().setTransform(new Vector2(body.getBody().getPosition()).add(new Vector2(lead).sub(body.getBody().getPosition()).scl(0.1f)), 0);
				}else{
					body.getBody().setTransform(new Vector2(body.getBody().getPosition()).add(new Vector2(lead).sub(body.getBody().getPosition()).scl(1f)), 0);
				}
			}
		}
		// collected is set further down, so the sound plays on the act call after detection, and
		// soundPlayed limits it to one play per activation.
		if(collected && !soundPlayed){
			SoundManager.playSound(AssetLoader.manager.get("sound/carrot.ogg",Sound.class));
			soundPlayed=true;
		}
		// Collection is detected when the fixture's user data reads 2012121200 instead of the
		// 2012091506 set in activate; elapsed then drives the flash animation.
		if(body.getBody().getFixtureList().get(0).getUserData().equals(2012121200)){
			collected = true;
			elapsed += Gdx.graphics.getDeltaTime();
		}
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
		if(collected==false){
			image.setPosition(body.getBody().getPosition().x*100f-image.getWidth()/2,
				body.getBody().getPosition().y*100f-image.getHeight()/2+20);
			image.draw(batch, parentAlpha);
		}else{
			TextureRegion t = flashAnimation.getKeyFrame(elapsed);
			if (!flashAnimation.isAnimationFinished(elapsed))
			{
				// The flash uses the image's last position offset by -23 and -18, and it vanishes
				// once every 0.1-second frame has played.
				batch.draw(t,image.getX()-23,image.getY()-18, t.getRegionWidth(),t.getRegionHeight());
			}
		}
	}
	
	public void activate()
	{
		activeCount++;
		destroyed=false;
		collected=false;
		
		image = new Image(AssetLoader.manager.get("pic/gameUI2.atlas",TextureAtlas.class).findRegion("carrotlight"));
		flashAnimation = new Animation<TextureRegion>(0.1f,AssetLoader.manager.get("pic/gameUI2.atlas",TextureAtlas.class).findRegions("cflash"));
		
		body = new PhysicsBody(GameScreen.world, new Vector2(-100,-100));
		body.getBodyDef().angle=0f;
		body.getBodyDef().type=BodyDef.BodyType.StaticBody;
		body.setPosition(new Vector2(-100,-100));
		body.createBody();
		FixtureDef fd=new FixtureDef();
		// As a sensor in category 1 with mask 4, the circle only reports overlaps with category 4
		// fixtures; its 0.2 radius is 20 pixels, centred 15 pixels up.
		fd.isSensor=true;
		fd.filter.categoryBits=1;
		fd.filter.maskBits=4;
		CircleShape cs= new CircleShape();
		cs.setPosition((new Vector2(0,0.15f)));
		cs.setRadius(0.2f);
		fd.shape=cs;
		body.addFixture(fd);
		cs.dispose();
		body.getBody().getFixtureList().get(0).setUserData(2012091506);
	}
	
	public void deactivate(){
		destroyed=true;
		collected=false;
		soundPlayed=false;
		elapsed=0;
		
		// body still refers to the destroyed body afterwards, so activate must run before the
		// carrot is positioned or updated again.
		GameScreen.world.destroyBody(body.getBody());
	}
	
	@Override
	public void setPosition(float x, float y){
		// For setPosition(300, 225), y becomes 200 and the body goes to (3.19, 2.19).
		y=y-25;
		super.setPosition(x,y);
		image.setPosition(x,y);
		body.getBody().setTransform((x+19f)/100f, (y+19f)/100f, 0);
	}
}
