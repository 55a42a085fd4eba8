/*
 * A pooled moving obstacle that pairs a flash animation and a repeating proximity sound with a
 * kinematic Box2D body built from a model. ActorPool calls setType on each obtain. setType picks
 * the animation, sound and sound interval for the type, builds the body and starts a forever sound
 * loop. release stops the sound, clears that loop and destroys the body. setPosition must follow
 * setType, since it needs the type for its vertical offset and the body to move, and draw places
 * the animation at the body's position each frame.
 */
package com.dq.zombieskater.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.com.assets.Var;
import com.dq.zombieskater.data2.LevelStage;
import com.dq.zombieskater.data2.ModelLoader;
import com.dq.zombieskater.flash.FlashEffects;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.screen.GameScreen;
import com.dq.zombieskater.ui.PhysicsBody;
import com.kingsky.frame.flash.FlashPlayer;

public class MovingBlockActor extends Actor {
	public FlashPlayer flash;
	PhysicsBody body;
	Sound sound;
	private float frameTimes[]={ 1/10f,1/5f };
	float elapsed=0;
	boolean paused = false;
	public static int activeCount=0;
	public int type=-1;
	float soundInterval=0;
	
	private boolean disposed = false;
	Vector2 flashOffset = new Vector2(15, 0);
	public boolean released=false;
	
	public MovingBlockActor nextInPool;
		private void buildBody(int blockType){
			
			// When the model loader has no model for the type, no body is built and body stays
			// null after release or construction, so draw skips the block.
			ModelLoader.ModelData d = LevelStage.modelLoader.getModel(blockType);
			
			if(d!=null){
				body = new PhysicsBody(GameScreen.world, new Vector2(-100, -100));
				body.getBodyDef().angle = 0;
				body.getBodyDef().type = BodyDef.BodyType.KinematicBody;
				body.setPosition(new Vector2(-100, -100));
				body.createBody();
				
				// These three types stay in place; all other types get a horizontal velocity of
				// Var.movingBlockSpeedX.
				if(blockType!=2013060107&&blockType!=2013060106&&blockType!=2013060102){
					body.getBody().setLinearVelocity(Var.movingBlockSpeedX, 0);
				}
				
				if (d.getFirstIndexSets() != null){
					for(int front=0;front<d.getFirstIndexSets().size();front++) {
						FixtureDef f=new FixtureDef();
						ChainShape a= new ChainShape();
						int[] verticeID = (int[]) d.getFirstIndexSets().get(front);
						Vector2[] tmp = new Vector2[verticeID.length];
						
						for(int t=0;t<tmp.length;t++)
						{
							// Points are copied because the endpoint nudge below changes them,
							// which leaves the model's own points untouched; the back chains
							// further down use the model points as they are.
							tmp[t]=new Vector2(d.getPoint(verticeID[t]));
						}
						if(d.isReverseFirst()) {
							a.createLoop(tmp);
						} else {
							// Open front chains are stretched 0.02 outward and dropped 0.005 at
							// both ends, so a first point at (1.00, 0.50) becomes (0.98, 0.495)
							// while the last point moves right instead.
							tmp[0].set(tmp[0].x - 0.02f, tmp[0].y - 0.005f);
							
							tmp[tmp.length-1].set(tmp[tmp.length-1].x + 0.02f,
												tmp[tmp.length-1].y - 0.005f);
							
							a.createChain(tmp);
						}
						f.shape=a;
						f.friction=0f;
						// Category 2 with mask 4 lets these fixtures collide only with category 4
						// fixtures, and zero friction adds no drag to whatever slides along them.
						f.filter.categoryBits=2;
						f.filter.maskBits=4;
						body.addFixture(f);
						a.dispose();
						body.getBody().getFixtureList().get(front).setUserData(2012081601);
					}
				}
				if (d.getSecondIndexSets() != null) {
					for(int back=0;back<d.getSecondIndexSets().size();back++) {
						FixtureDef f=new FixtureDef();
						ChainShape a= new ChainShape();
						int[] verticeID = (int[]) d.getSecondIndexSets().get(back);
						Vector2[] vL = new Vector2[verticeID.length];
						
						for(int t=0;t<vL.length;t++) {
							vL[t]=d.getPoint(verticeID[t]);
						}
						a.createChain(vL);
						f.shape=a;
						f.friction=0f;
						f.filter.categoryBits=2;
						f.filter.maskBits=4;
						body.addFixture(f);
						a.dispose();
						// Back fixtures follow every front fixture in the fixture list, so their
						// index is the front count plus back; they are tagged 2012081603, where
						// front ones get 2012081601.
						body.getBody().getFixtureList().get(d.getFirstIndexSets().size()+back).setUserData(2012081603);
					}
				}
				
			}
		}
		
	@Override
	public void act (float delta) {
		super.act(delta);
		elapsed+=delta;
		// While the player's state is 6 and its horizontal velocity is zero, the block's velocity
		// is set to zero as well.
		if(GameApp.getGameScreen().boy.getState() == 6) {
			if(GameApp.getGameScreen().boy.getVelocity().x == 0
					&& body != null) {
				body.getBody().setLinearVelocity(0, 0);
			}
		}
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		if (body == null) return;
		
		// This is the pixel offset of the animation from the body, chosen by the flash's user data
		// name; any other name gets (15, 0).
		if(flash.getUserData().equalsIgnoreCase("haiou"))
			flashOffset.set(0, -20);
		else if(flash.getUserData().equalsIgnoreCase("muqiu")||flash.getUserData().equalsIgnoreCase("xueqiu"))
			flashOffset.set(-12, -25);
		else if(flash.getUserData().equalsIgnoreCase("songshu"))
			flashOffset.set(20, 0);
		else
			flashOffset.set(15, 0);
		flash.setPosition(body.getBody().getPosition().x*100f + flashOffset.x, 
						  body.getBody().getPosition().y*100f + flashOffset.y);
		float delta = Gdx.graphics.getDeltaTime();
		// A zero delta freezes the animation while the game is paused or the result stage is
		// showing.
		if (GameApp.getGameScreen().isPaused() || GameApp.getGameScreen().resultStage.isShowing())
			delta = 0;
		flash.drawFlash(batch, delta);
	} 
	
	public void setType(int blockType) {
		activeCount++;
		type=blockType;
		released=false;
		
		// Each type sets the animation, the sound and the seconds between plays, for example 0.484
		// for 2013060101 and 20 for 2013060104.
		switch(type){
			case 2013060101:
				flash = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.pig);
				// Only this type restarts its animation from the beginning and loops it; the
				// others just call play.
				flash.rePlay();
				flash.setLooping(true);
				sound = AssetLoader.manager.get("sound/animalrun.ogg",Sound.class);
				soundInterval=0.484f;
				break;
			case 2013060102:
				flash = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.rat);
				flash.play();
				sound = AssetLoader.manager.get("sound/button2.ogg",Sound.class);
				soundInterval=1f;
				break;
			case 2013060103:
				flash = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.muqiu);
				flash.play();
				sound = AssetLoader.manager.get("sound/stone.ogg",Sound.class);
				soundInterval=0.9f;
				break;
			case 2013060104:
				flash = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.niao);
				flash.play();
				sound = AssetLoader.manager.get("sound/bird.ogg",Sound.class);
				soundInterval=20f;
				break;
			case 2013060105:
				flash = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.haiou);
				flash.play();
				sound = AssetLoader.manager.get("sound/bird.ogg",Sound.class);
				soundInterval=20f;
				break;
			case 2013060106:
				flash = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.huoba);
				flash.play();
				sound = null;
				break;
			case 2013060107:
				flash = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.songshu);
				flash.play();
				sound = AssetLoader.manager.get("sound/button2.ogg",Sound.class);
				soundInterval=1f;
				break;
			case 2013060108:
				flash = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.tuoniao);
				flash.play();
				sound = AssetLoader.manager.get("sound/animalrun.ogg",Sound.class);
				soundInterval=0.484f;
				break;	
			case 2013060109:
				new GdxRuntimeException("no this type moving blocks");
			case 2013060110:
				new GdxRuntimeException("no this type moving blocks");
			case 2013060111:
				new GdxRuntimeException("no this type moving blocks");
			case 2013060112:
				new GdxRuntimeException("no this type moving blocks");
			case 2013060113:
				new GdxRuntimeException("no this type moving blocks");
			case 2013060114:
				new GdxRuntimeException("no this type moving blocks");
			case 2013060115:
				new GdxRuntimeException("no this type moving blocks");
			case 2013060116:
				new GdxRuntimeException("no this type moving blocks");
			case 2013060117:
				new GdxRuntimeException("no this type moving blocks");
			case 2013060118:
				new GdxRuntimeException("no this type moving blocks");
			case 2013060119:
				flash = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.hawk);
				flash.play();
				sound = AssetLoader.manager.get("sound/bird.ogg",Sound.class);
				soundInterval=20f;
				break;
			case 2013060120:
				flash = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.deer);
				flash.play();
				sound = AssetLoader.manager.get("sound/animalrun.ogg",Sound.class);
				soundInterval=0.484f;
				break;
			case 2013060121:
				flash = FlashEffects.getInstance().getFlashPlayer(Var.ZombieFlash.xueqiu);
				flash.play();
				sound = AssetLoader.manager.get("sound/stone.ogg",Sound.class);
				soundInterval=0.9f;
				break;
			default:
				new GdxRuntimeException("no this type moving blocks");
				break;
		}
		
		// The body is built before the loop starts because the sound action reads the body's
		// position.
		buildBody(type);
		
		// The loop plays the sound, waits soundInterval seconds and repeats until release clears
		// it; for 2013060101 that is one play every 0.484 seconds while the player is near.
		addAction(Actions.forever(Actions.sequence(new MovingBlockSoundAction(this),
								Actions.delay(soundInterval))));
	}
	
	public void release(){
		activeCount--;
		if (sound!=null){
			// Sound.stop with no id stops every playing instance of this sound, including ones
			// started by other blocks sharing it.
			sound.stop();
		}
		
		// Clearing actions ends the forever sound loop, so it no longer reads the destroyed body.
		clearActions();
		soundInterval=0;
		released=true;
		elapsed=0;
		if(body!=null){
			// The body is destroyed and dropped here; setType builds a new one if its type has a
			// model.
			GameScreen.world.destroyBody(body.getBody());
			body=null;
		}
	}
	
	@Override 
	public void setPosition(float x,float y){
		// per-type vertical offset of the block
		switch (type){
			case 2013060101:
				y-=35;
				break;
			case 2013060102:
				y-=45;
				break;
			case 2013060103:
				y-=40;
				break;
			case 2013060104:
				y-=30;
				break;
			case 2013060105:
				y-=20;
				break;
			case 2013060106:
				y-=45;
				break;
			case 2013060107:
				y-=45;
				break;
			case 2013060108:
				y-=55;
				break;
			case 2013060119:
				y-=20;
				break;
			case 2013060120:
				y-=60;
				break;
			case 2013060121:
				y-=40;
				break;
		}
		// For 2013060108 at (500, 300) the block sits at y 245 and its body at (5.0, 2.45); types
		// without a case keep y unchanged.
		super.setX(x);
		super.setY(y);
		if(flash != null){
			flash.setPosition(x, y);
		}
		if (body!=null){
			// Pixels are divided by 100 to get world units, the inverse of the scaling in draw.
			body.getBody().setTransform((x)/100f, (y)/100f, 0);
		}else{
			new RuntimeException().printStackTrace();
		}
		
	}	
	

}
