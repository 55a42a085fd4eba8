package com.dq.zombieskater.actors;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;
import com.dq.zombieskater.screen.GameScreen;

/**
 * detect ground by ray casting
 *
 */
public class RayProbe {
	
	GroundRayCallback callback = new GroundRayCallback();
	
	Vector2 start = new Vector2();
	
	Vector2 end = new Vector2();
	
	/**
	 * The ray must be set with setRay first; if nothing matches, the previous hit, or (0,0), is
	 * returned unchanged.
	 */
	public Vector2 getHit() {
		
		GameScreen.world.rayCast(callback, start, end);
		return callback.getHit();
	}
	
	public void setRay(Vector2 origin) {
		
		start.set(origin);
		end.set(origin.x, origin.y-10);
	}
	
	
	
	class GroundRayCallback implements RayCastCallback {
		
		Vector2 hit = new Vector2();
		
		public Vector2 getHit() {
			return hit;
		}
		
		@Override
		public float reportRayFixture(Fixture fixture, Vector2 point,
				Vector2 normal, float fraction) {
			
			// Every fixture the ray meets must carry an Integer user data, or this unboxing fails.
			int type = (Integer)fixture.getUserData();
			if(type == 2012081602) {
				hit.set(point);
				// Returning the fraction clips the ray here, so the nearest match is the last one
				// kept; -1 ignores this one and lets the cast go on.
				return fraction;
			}
			return -1;
		}}
}
