/*
 * Shows a checkpoint graphic from the gameUI2 atlas and tracks, through a static square sensor
 * body, when the player reaches it. setCheckpoint chooses the region and builds the sensor, and it
 * must run before setPosition or act because both use the body. act polls the sensor's user data
 * each frame. The first time that data reads 2012121200, act ends ActorPool's ignore mode, saves
 * the HUD state and, for id 2012081605, plays a sound and animates a flag. reset clears the
 * activation and destroys the body.
 */
package com.dq.zombieskater.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.SoundManager;
import com.dq.zombieskater.main.GameApp;
import com.dq.zombieskater.ui.PhysicsBody;
import com.dq.zombieskater.screen.GameScreen;

public class CheckpointActor extends Actor {
	
	private TextureRegion loadRegion(String path)
	{
		return AssetLoader.manager.get("pic/gameUI2.atlas",TextureAtlas.class).findRegion(path);
	}
	
	public PhysicsBody body;
	/**
	 * Set the first time act sees the touched marker; only reset clears it.
	 */
	private boolean activated=false;
	private Image flagImage;
	public CheckpointActor partner;
	
	/**
	 * Builds a sensor, which reports contacts without producing a collision response, and tags it
	 * by id; 2012081605 receives the same tag as 2012081604.
	 */
	private void initFlagSensor(int id)
	{
		body=new PhysicsBody(GameScreen.world,new Vector2(0f,-10f));
		body.getBodyDef().angle=0f;
		body.getBodyDef().type=BodyDef.BodyType.StaticBody;
        body.setPosition(new Vector2(0,0));
        body.createBody();
        FixtureDef fixtureDef=new FixtureDef();
        fixtureDef.isSensor=true;
        PolygonShape shape=new PolygonShape();
        // setAsBox takes half-extents, so the sensor is 3 by 3 world units.
        shape.setAsBox(1.5f, 1.5f);
        fixtureDef.shape=shape;
        body.addFixture(fixtureDef);
        shape.dispose();
        switch(id)
        {
        case 2012081604:body.getBody().getFixtureList().get(0).setUserData(2012081604);break;
        case 2012081605:body.getBody().getFixtureList().get(0).setUserData(2012081604);break;
        case 2012081606:body.getBody().getFixtureList().get(0).setUserData(2012081606);break;
        }
	}
	
	private void setRegion(TextureRegion region)
	{
		image.setDrawable(new TextureRegionDrawable(region));
		image.setWidth(region.getRegionWidth());
		image.setHeight(region.getRegionHeight());
		image.setVisible(true);
	}
	
	public Image image=new Image();
	public int checkpointId=-1;
	public boolean removed=false;
	
	public CheckpointActor()
	{

	}
	
	/**
	 * The marker is compared with equals against an autoboxed int, which matches only when the
	 * stored user data is the Integer 2012121200.
	 */
	@Override
	public void act (float delta) {
		// the sensor's user data is switched to 2012121200 once it has been touched
		Object flag=body.getBody().getFixtureList().get(0).getUserData();
		if(flag.equals(2012121200))
		{
			if(activated)
		    {
			   // Once activated, only the 2012081605 flag keeps animating; it follows the boy,
			   // converted from world units to pixels, 20 pixels above him.
			   switch(checkpointId)
			   {
			    case 2012081605:
			    	flagImage.act(delta);
			    	flagImage.setPosition(GameApp.getGameScreen().boy.getPosition2().x*100f, GameApp.getGameScreen().boy.getPosition2().y*100f+20f);
			    	break;
			   }
		    }else
		    {
		      // This branch runs once per activation because activated is set at its end.
		      ActorPool.endIgnoreMode();
		      GameApp.getGameScreen().getHud().saveState();
		      switch(checkpointId)
		      {
		      case 2012081605:
		    	  SoundManager.playSound(AssetLoader.manager.get("sound/checkpoint.ogg",Sound.class));
		    	  // The flag starts at scale zero, springs to full size over one second with
		    	  // elasticOut, then fades out in 0.2 seconds.
		    	  flagImage.setScale(0);
		    	  flagImage.addAction(Actions.sequence(
		    			  Actions.fadeIn(0.01f),
		    			  Actions.scaleTo(1f, 1f, 1f,Interpolation.elasticOut),
		    			  Actions.fadeOut(0.2f)
		    			  ));break;
		      }
		      
		      activated=true;
		    }
		}
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
		image.draw(batch, parentAlpha);
		if(activated)
		    if(checkpointId==2012081605)
		    {
		    	flagImage.draw(batch, parentAlpha);
		    }
	}
	
	public Vector2 getCenter()
	{
		// Returns the image's lower-left corner in world units, not the centre of the image.
		return new Vector2(image.getX()/100f,image.getY()/100f);
	}
	
	@Override
	public float getX() {
		return image.getX();
	}
	
	@Override
	public float getY() {
		return image.getY();
	}
	
	/**
	 * An unknown id throws before any region or sensor is set up.
	 */
	public void setCheckpoint(int checkpointId)
	{
		this.checkpointId=checkpointId;
		removed=false;
		TextureRegion region=null;
		switch(checkpointId)
		{
		case 2012081604:region=loadRegion("go");break;
		case 2012081605:region=loadRegion("checkflag");break; 
		case 2012081606:region=loadRegion("finalflag");break;
		default:throw new GdxRuntimeException("unrecognized checkpoint");
		}
		setRegion(region);
		initFlagSensor(checkpointId);

		image.setVisible(true);
	}
	
	public boolean isActivated()
	{
		return activated;
	}
	
	public void reset()
	{
		image.setVisible(false);
		removed=true;
		activated=false;
		// The body field keeps the destroyed body, so setCheckpoint must run again before act or
		// setPosition.
		GameScreen.world.destroyBody(body.getBody());
	}
	
	@Override
	public void setPosition (float x, float y) {
		image.setPosition(x, y-image.getHeight()/2);
		// The sensor is offset from x and y. Example: x=1000, y=200 puts its centre at (11.5, 2.5)
		// world units.
		body.getBody().setTransform((x+150)/100f, (y+50)/100f, 0);
		
		if(checkpointId==2012081605)
		{
			// A new flag image is made on every setPosition call for this id, placed 10 pixels
			// above the checkpoint image.
			flagImage=new Image(loadRegion("cp"));
			flagImage.setPosition(image.getX(), image.getY()+image.getHeight()+10f);
		}
	}

}
