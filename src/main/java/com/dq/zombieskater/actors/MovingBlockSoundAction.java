/*
 * Plays the block's sound once the player comes within 10 world units. Until then act returns
 * false, so the enclosing sequence waits here before its delay; a null sound or sound disabled in
 * SaveData skips playback.
 */
package com.dq.zombieskater.actors;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.dq.zombieskater.com.assets.SaveData;
import com.dq.zombieskater.main.GameApp;

class MovingBlockSoundAction extends Action{
	
	final MovingBlockActor block;
	
	MovingBlockSoundAction(MovingBlockActor block){
		this.block = block;
	}
	
	@Override
	public boolean act(float delta) {
		Vector2 v = new Vector2(GameApp.getGameScreen().boy.getPosition2());
		Vector2 v2 = new Vector2(block.body.getBody().getPosition());
		if(v.dst(v2) > 10)
			return false;
		else{
			if(block.sound!=null&&SaveData.isSoundEnabled())
				block.sound.play();
			
			return true;
		}
	}

}
