package com.dq.zombieskater.actors;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

/**
 * A contact listener that ignores every contact; subclasses override the events they need.
 */
public class ContactListenerBase implements ContactListener {
	/**
	 * Every callback is empty, so a subclass that overrides only some events gets no-ops for the
	 * rest.
	 */
	@Override
	public void beginContact(Contact contact) {
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
