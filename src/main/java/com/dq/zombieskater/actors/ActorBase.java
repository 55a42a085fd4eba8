package com.dq.zombieskater.actors;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor of the level with its position in the physics world.
 */
public class ActorBase extends Actor {
	/**
	 * Not initialized here, so it stays null until something assigns it.
	 */
	protected Vector2 position;
}
