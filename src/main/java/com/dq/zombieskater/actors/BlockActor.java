/*
 * Gives a scene2d actor an atlas image and, when the block has model data, a static Box2D body
 * built from chain fixtures, both chosen by a level number and a block id. setBlock stores the id
 * and dispatches to a per-level setup method, which picks a texture region, sizes the image to it
 * and then calls buildPhysics with the model that LevelStage.modelLoader returns for that id.
 * setPosition moves the image in pixels and the body in world units (pixels divided by 100).
 * destroy hides the image and removes the body from GameScreen.world, and the removed flag records
 * that state.
 */
package com.dq.zombieskater.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.dq.zombieskater.com.assets.AssetLoader;
import com.dq.zombieskater.data2.ModelLoader;
import com.dq.zombieskater.data2.LevelStage;
import com.dq.zombieskater.ui.PhysicsBody;
import com.dq.zombieskater.screen.GameScreen;

public class BlockActor extends Actor {
	/**
	 * Stays -1 until setBlock runs; buildPhysics reads it to choose collision categories and
	 * fixture user data, so it must be set before the setup methods run.
	 */
	public int blockId=-1;
	public boolean removed=false;

	public PhysicsBody body;
	public BlockActor next;
	/**
	 * Holds the drawn region and the pixel position; draw, getX and getY all delegate to it rather
	 * than to the actor's own fields.
	 */
	public Image image=new Image();
	
	/**
	 * Looks up the atlas "pic/level"+i+".atlas", which must already be loaded in
	 * AssetLoader.manager because AssetManager.get throws otherwise; findRegion returns null for a
	 * name the atlas lacks.
	 */
	private TextureRegion loadLevelRegion(int i,String path)
	{
		TextureAtlas atlas=AssetLoader.manager.get("pic/level"+i+".atlas",TextureAtlas.class);
		return atlas.findRegion(path);
	}
	
	/**
	 * Maps a level-1 block id to its region. Mirrored variants wrap the atlas region in a new
	 * TextureRegion before flipping, so the shared atlas region used by the unflipped id stays
	 * unmirrored.
	 */
	private void setupLevel1(int id)
	{
		TextureRegion region;
		switch(id)
		{
		    case 2013060201:region=loadLevelRegion(1,"a1");break;
		    case 2013060202:region=loadLevelRegion(1, "a11"); break;
			case 2013060203:region=new TextureRegion(loadLevelRegion(1, "a11"));region.flip(true, false);break;
			case 2013060204:region=loadLevelRegion(1, "a13"); break;
			case 2013060205:region=new TextureRegion(loadLevelRegion(1, "a13"));region.flip(true, false);break;
			case 2013060206:region=loadLevelRegion(1, "a19");break;
			case 2013060207:region=loadLevelRegion(1, "a2");break;
			case 2013060208:region=new TextureRegion(loadLevelRegion(1, "a19"));region.flip(true, false);break;
			case 2013060209:region=loadLevelRegion(1, "a3");break;
			case 2013060210:region=loadLevelRegion(1, "a4");break;
			case 2013060211:region=loadLevelRegion(1, "a6");break;
		    case 2013060212:region=loadLevelRegion(1, "a7");break;
			case 2013060213:region=loadLevelRegion(1, "a9"); break;
		    case 2013060214:region=loadLevelRegion(1, "a_tree1"); break;
			case 2013060215:region=loadLevelRegion(1, "a_tree2"); break;
			case 2013060216:region=loadLevelRegion(1, "drawboard"); break;
			case 2013060217:region=loadLevelRegion(1, "water");break;
			case 2013060218:region=loadLevelRegion(1, "a21"); break;
			case 2013060219:region=loadLevelRegion(1, "a22"); break;
			case 2013060220:region=new TextureRegion(loadLevelRegion(1, "a22"));region.flip(true, false);break;
			case 2013090101:region= loadLevelRegion(1, "a15"); break;
			case 2013090102:region= new TextureRegion(loadLevelRegion(1, "a15"));region.flip(true, false); break;
			case 2013090103:region= loadLevelRegion(1, "a17"); break;
			case 2013090104:region= new TextureRegion(loadLevelRegion(1, "a17"));region.flip(true, false); break;
			case 2013090105:region= loadLevelRegion(1, "mg0"); break;
			case 2013090106:region= new TextureRegion(loadLevelRegion(1, "mg0"));region.flip(true, false); break;
			case 2013090107:region= loadLevelRegion(1, "mg2"); break;
			case 2013090108:region= loadLevelRegion(1, "mg3"); break;
			case 2013090109:region= loadLevelRegion(1, "mg4");break;
			case 2013090110:region= loadLevelRegion(1, "mg5"); break;
			case 2013090111:region= new TextureRegion(loadLevelRegion(1, "mg5")); region.flip(true, false);break;
			case 2013090112:region= loadLevelRegion(1, "railings"); break;
			case 2013090113:region= loadLevelRegion(1, "aw2"); break;
			case 2013090114:region= loadLevelRegion(1, "awl1"); break;
			case 2013090124:region= loadLevelRegion(1, "mg7"); break;
			case 2013090125:region=new TextureRegion(loadLevelRegion(1, "mg7")); region.flip(true, false);break;
		
		// For an id not listed here the method returns before setRegion and buildPhysics, so the
		// image and body keep whatever they held before.
		default: new GdxRuntimeException("unrecognized block in level1");return;
		}
		setRegion(region);
		// A null model leaves buildPhysics without effect, so the block is drawn but gets no new
		// body.
		buildPhysics(LevelStage.modelLoader.getModel(id));
	}
	
	/**
	 * Same scheme as setupLevel1 for the level-2 atlas; the shared ids from 2013090101 onward load
	 * same-named regions, but from this level's atlas.
	 */
	private void setupLevel2(int id)
	{
		TextureRegion region;
		switch(id)
		{
		    case 2013060601:region=loadLevelRegion(2,"b1");break;
		    case 2013060602:region=loadLevelRegion(2, "b11"); break;
			case 2013060603:region=new TextureRegion(loadLevelRegion(2, "b11"));region.flip(true, false);break;
			case 2013060604:region=loadLevelRegion(2, "b13"); break;
			case 2013060605:region=new TextureRegion(loadLevelRegion(2, "b13"));region.flip(true, false);break;
			case 2013060606:region=loadLevelRegion(2, "b19");break;
			case 2013060607:region=loadLevelRegion(2, "b2");break;
			case 2013060608:region=new TextureRegion(loadLevelRegion(2, "b19"));region.flip(true, false);break;
			case 2013060609:region=loadLevelRegion(2, "b3");break;
			case 2013060610:region=loadLevelRegion(2, "b4");break;
			case 2013060611:region=loadLevelRegion(2, "b6");break;
		    case 2013060612:region=loadLevelRegion(2, "b8");break;
			case 2013060613:region=loadLevelRegion(2, "b9"); break;
		    case 2013060614:region=loadLevelRegion(2, "b_tree1"); break;
			case 2013060615:region=new TextureRegion(loadLevelRegion(2, "b_tree1"));region.flip(true, false); break;
			case 2013060616:region=loadLevelRegion(2, "b21"); break;
			case 2013060617:region=loadLevelRegion(2, "b22"); break;
			case 2013060618:region=loadLevelRegion(2, "b23");break;
			case 2013060619:region=loadLevelRegion(2, "b24"); break;
			case 2013060620:region=loadLevelRegion(2, "b25"); break;
			case 2013090101:region= loadLevelRegion(2, "a15"); break;
			case 2013090102:region= new TextureRegion(loadLevelRegion(2, "a15"));region.flip(true, false); break;
			case 2013090103:region= loadLevelRegion(2, "a17"); break;
			case 2013090104:region= new TextureRegion(loadLevelRegion(2, "a17"));region.flip(true, false); break;
			case 2013090113:region= loadLevelRegion(2, "aw2"); break;
			case 2013090114:region= loadLevelRegion(2, "awl1"); break;
			case 2013090115:region=loadLevelRegion(2, "hp0");break;
			case 2013090116:region=new TextureRegion(loadLevelRegion(2, "hp0"));region.flip(true, false);break;
			case 2013090117:region=loadLevelRegion(2, "hp2");break;
			case 2013090118:region=loadLevelRegion(2, "hp3"); break;
			case 2013090119:region=new TextureRegion(loadLevelRegion(2, "hp3"));region.flip(true, false);break;
			case 2013090120:region=loadLevelRegion(2, "hp5"); break;
			case 2013090121:region=new TextureRegion(loadLevelRegion(2, "hp5"));region.flip(true, false); break;
			case 2013090122:region=loadLevelRegion(2, "hp7"); break;
			case 2013090123:region=new TextureRegion(loadLevelRegion(2, "hp7"));region.flip(true, false); break;
		
		default: new GdxRuntimeException("unrecognized block in level2");return;
		}
		setRegion(region);
		buildPhysics(LevelStage.modelLoader.getModel(id));
	}
	
	/**
	 * Same scheme for the level-3 atlas; it repeats the shared 20130901xx ids up to 2013090114.
	 */
	private void setupLevel3(int id)
	{
		TextureRegion region;
		switch(id)
		{
		    case 2012111801:region=loadLevelRegion(3,"c1");break;
		    case 2012111802:region=loadLevelRegion(3, "c11"); break;
			case 2012111803:region=new TextureRegion(loadLevelRegion(3, "c11"));region.flip(true, false);break;
			case 2012111804:region=loadLevelRegion(3, "c13"); break;
			case 2012111805:region=new TextureRegion(loadLevelRegion(3, "c13"));region.flip(true, false);break;
			case 2012111806:region=loadLevelRegion(3, "c19");break;
			case 2012111807:region=loadLevelRegion(3, "c2");break;
			case 2012111808:region=new TextureRegion(loadLevelRegion(3, "c19"));region.flip(true, false);break;
			case 2012111809:region=loadLevelRegion(3, "c3");break;
			case 2012111810:region=loadLevelRegion(3, "c4");break;
			case 2012111811:region=loadLevelRegion(3, "c6");break;
		    case 2012111812:region=loadLevelRegion(3, "c9");break;
			case 2012111813:region=loadLevelRegion(3, "c_tree"); break;
			case 2012111814:region=loadLevelRegion(3, "c_tree2"); break;
			case 2012111815:region=loadLevelRegion(3, "c21"); break;
			case 2012111816:region=loadLevelRegion(3, "c22"); break;
			case 2012111817:region=loadLevelRegion(3, "c23"); break;
			case 2013090101:region= loadLevelRegion(3, "a15"); break;
			case 2013090102:region= new TextureRegion(loadLevelRegion(3, "a15"));region.flip(true, false); break;
			case 2013090103:region= loadLevelRegion(3, "a17"); break;
			case 2013090104:region= new TextureRegion(loadLevelRegion(3, "a17"));region.flip(true, false); break;
			case 2013090105:region= loadLevelRegion(3, "mg0"); break;
			case 2013090106:region= new TextureRegion(loadLevelRegion(3, "mg0"));region.flip(true, false); break;
			case 2013090107:region= loadLevelRegion(3, "mg2"); break;
			case 2013090108:region= loadLevelRegion(3, "mg3"); break;
			case 2013090109:region= loadLevelRegion(3, "mg4");break;
			case 2013090110:region= loadLevelRegion(3, "mg5"); break;
			case 2013090111:region= new TextureRegion(loadLevelRegion(3, "mg5")); region.flip(true, false);break;
			case 2013090112:region= loadLevelRegion(3, "railings"); break;
			case 2013090113:region= loadLevelRegion(3, "aw2"); break;
			case 2013090114:region= loadLevelRegion(3, "awl1"); break;
			default: new GdxRuntimeException("unrecognized block in level3");return;
		}
		setRegion(region);
		buildPhysics(LevelStage.modelLoader.getModel(id));
	}
	
	/**
	 * Creates one static body at (-100, -100), out of the way until setPosition moves it, and adds
	 * one chain fixture per index set. Each index set lists point indices into the model; the
	 * first sets become loops or open chains, the second sets become open chains. All fixtures
	 * have zero friction and a mask of 4.
	 */
	private void buildPhysics(ModelLoader.ModelData model)
	{
		if(model!=null)
		{
			FixtureDef fixtureDef;
		    ChainShape chainShape;
			body=new PhysicsBody(GameScreen.world,new Vector2(-100,-100));
	        body.getBodyDef().angle=0f;
        	body.getBodyDef().type=BodyDef.BodyType.StaticBody;
        	body.setPosition(new Vector2(-100f,-100f));
        	body.createBody();
        	// The body starts asleep; setPosition moves it later with setTransform.
        	body.getBody().setAwake(false);
        	if(model.getFirstIndexSets()!=null)
        	{
        		for(int i=0;i<model.getFirstIndexSets().size();i++)
        		{
        			fixtureDef=new FixtureDef();
        			chainShape=new ChainShape();
        			int[] list=(int[]) model.getFirstIndexSets().get(i);
        			Vector2[] vector2list=new Vector2[list.length];
        			for(int i2=0;i2<vector2list.length;i2++)
        			{
        				// Each point is copied because the open-chain branch below shifts the end
        				// vertices, and that shift must not alter the Vector2 that getPoint
        				// returns.
        				vector2list[i2]=new Vector2(model.getPoint(list[i2]));
        			}
        			// When isReverseFirst is true every first set becomes a closed loop and its
        			// vertices are left as they are.
        			if(model.isReverseFirst())
        			    chainShape.createLoop(vector2list);
        			else
        			{
        				// widen and lower the open chain's ends slightly
        				vector2list[0].set(vector2list[0].x-0.02f,vector2list[0].y-0.005f);
        				// Example: the ends (1.00, 0.50) and (2.00, 0.50) become (0.98, 0.495) and
        				// (2.02, 0.495), so each end moves 0.02 outward and 0.005 down.
        				vector2list[vector2list.length-1].set(vector2list[vector2list.length-1].x+0.02f,vector2list[vector2list.length-1].y-0.005f);
        				chainShape.createChain(vector2list);
        			}
        			fixtureDef.shape=chainShape;
        			fixtureDef.friction=0;
        			
        			// trees and a few steep pieces use collision category 1, everything else category 2
        			if(blockId==2013060214||blockId==2013060215||blockId==2013060614||blockId==2013060615||
        					blockId==2012111813||blockId==2012111814||blockId==2013060213||blockId==2013060202||
        					blockId==2013060203||blockId==2013060602||blockId==2013060603||blockId==2013060613||
        					blockId==2012111812||blockId==2012111802||blockId==2012111803)
        			{
        				// Box2D lets two fixtures collide only when each fixture's mask has a bit
        				// in common with the other's category. These fixtures therefore meet only
        				// fixtures whose category includes bit 4 and whose mask includes 1 for
        				// these ids, or 2 for all other ids.
        				fixtureDef.filter.categoryBits=1;
        				fixtureDef.filter.maskBits=4;
        			}else
        			{
        				fixtureDef.filter.categoryBits=2;
        				fixtureDef.filter.maskBits=4;
        			}
        			
        			body.addFixture(fixtureDef);
        			// The fixture keeps its own copy of the shape, so the native ChainShape can be
        			// freed right after addFixture.
        			chainShape.dispose();
        			// Index i assumes the body's fixture list holds the first-set fixtures in the
        			// order this loop added them.
        			body.getBody().getFixtureList().get(i).setUserData(2012081601);
        		}
        	}
        	if(model.getSecondIndexSets()!=null)
        	{
        		for(int i=0;i<model.getSecondIndexSets().size();i++)
        		{
        			fixtureDef=new FixtureDef();
        			chainShape=new ChainShape();
        			int[] list=(int[]) model.getSecondIndexSets().get(i);
        			Vector2[] vector2list=new Vector2[list.length];
        			for(int i2=0;i2<vector2list.length;i2++)
        			{
        				// These points are used without copying because the second sets never have
        				// their ends adjusted.
        				vector2list[i2]=model.getPoint(list[i2]);
        			}
        			chainShape.createChain(vector2list);
        			fixtureDef.shape=chainShape;
        			fixtureDef.friction=0;
        			
        			if(blockId==2013060214||blockId==2013060215||blockId==2013060614||blockId==2013060615||
        					blockId==2012111813||blockId==2012111814||blockId==2013060213||blockId==2013060202||
        					blockId==2013060203||blockId==2013060602||blockId==2013060603||blockId==2013060613||
        					blockId==2012111812||blockId==2012111802||blockId==2012111803)
        			{
        				fixtureDef.filter.categoryBits=1;
        				fixtureDef.filter.maskBits=4;
        			}else
        			{
        				fixtureDef.filter.categoryBits=2;
        				fixtureDef.filter.maskBits=4;
        			}
        			body.addFixture(fixtureDef);
        			chainShape.dispose();
        			// The mirrored ids ending in 03 are tagged 2012081609, their unflipped pairs
        			// ending in 02 are tagged 2012081610, and every other block is tagged
        			// 2012081603.
        			if(blockId==2013060203||blockId==2013060603||blockId==2012111803)
        			{
        				// Second-set fixtures follow all first-set ones in the list. Example: with
        				// 3 first sets, the second chain (i = 1) is fixture 4.
        				body.getBody().getFixtureList().get(model.getFirstIndexSets().size() + i).setUserData(2012081609);
        			}else
        			if(blockId==2013060202||blockId==2013060602||blockId==2012111802)
        			{
        				body.getBody().getFixtureList().get(model.getFirstIndexSets().size() + i).setUserData(2012081610);
        			}else
        			{
        			    body.getBody().getFixtureList().get(model.getFirstIndexSets().size() + i).setUserData(2012081603);
        			}
        		}
        	}
		}
	}
	
	/**
	 * Sizes the image to the region's pixel size; setPosition relies on that height to centre the
	 * block vertically.
	 */
	private void setRegion(TextureRegion region)
	{
		image.setDrawable(new TextureRegionDrawable(region));
		image.setWidth(region.getRegionWidth());
		image.setHeight(region.getRegionHeight());
		image.setVisible(true);
	}
	
	public BlockActor()
	{
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
		image.draw(batch, parentAlpha);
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
	 * The argument i selects the level, 1 to 3. blockId is stored before dispatch because
	 * buildPhysics reads the field rather than the argument.
	 */
	public void setBlock(int i,int blockId)
	{
		this.blockId=blockId;
		removed=false;
		switch(i)
		{
		case 1:setupLevel1(blockId);break;
		case 2:setupLevel2(blockId);break;
		case 3:setupLevel3(blockId);break;
		default:new GdxRuntimeException("new block error: no this type");break;
		}
	
		image.setVisible(true);
	}

	/**
	 * Hides the image and removes the body from the world. The body field still refers to the
	 * destroyed body afterwards.
	 */
	public void destroy()
	{
		image.setVisible(false);
		removed=true;
		if(body!=null)
		  GameScreen.world.destroyBody(body.getBody());
	}
	
	@Override
	public void setPosition (float x, float y) {
		// y is taken as the vertical centre. Example: x=500, y=300 with image height 80 puts the
		// image's corner at (500, 260) and the body at (5.0, 2.6).
		image.setPosition(x, y-image.getHeight()/2);
		if(body!=null)
		  body.getBody().setTransform((x)/100f, (y-image.getHeight()/2)/100f, 0);
	}

}
