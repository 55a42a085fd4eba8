/*
 * Builds a Box2D body in steps: set the BodyDef position with a fixed offset, then createBody,
 * then add fixtures. addFixture called before createBody fails on the null body. Calling
 * setPosition after createBody changes only the BodyDef, not the body already built.
 */
package com.dq.zombieskater.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class PhysicsBody {
	World world;
	BodyDef bodyDef;
	Body body;
	Vector2 offset;

	public PhysicsBody(World world, Vector2 offset) {
		bodyDef = new BodyDef();
		this.world = world;
		this.offset = new Vector2(offset);
	}

	public void createBody() {
		this.body = world.createBody(bodyDef);
	}

	public void addFixture(FixtureDef fixtureDef) {
		this.body.createFixture(fixtureDef);
	}

	public Body getBody() {
		return body;
	}

	public BodyDef getBodyDef() {
		return bodyDef;
	}

	// Note: adds the offset into the given vector itself before using it.
	public void setPosition(Vector2 pos) {
		bodyDef.position.set(pos.add(offset));
	}
}
