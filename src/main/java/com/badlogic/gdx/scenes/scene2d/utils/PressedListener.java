package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/** If the finger or mouse button is over the actor or dragged from having been over the actor, then pressed
 * is set to true. If the touch goes up anywhere or moves significantly away from the actor, then pressed
 * is set to false.
 * <p>
 * <b>The coordinates passed into each method of this listener are relative to the actor that the listener was
 * added to.</b> */
public class PressedListener extends InputListener {
	private float tapSquareSize = 14;
	/**
	 * -1 in both coordinates means no touch is being tracked; isOver then ignores the tap square.
	 */
	private float touchDownX = -1, touchDownY = -1;

	private boolean pressed;
	private int button;

	public int getButton () {
		return button;
	}

	/** The distance a touch must move from its initial down location for isOver to return false and cancel the click.
	 * @see #setTapSquareSize(float) */
	public float getTapSquareSize() {
		return tapSquareSize;
	}

	/** The X coordinate where the touch was pressed, or -1 if there is none. */
	public float getTouchDownX () {
		return touchDownX;
	}

	/** The Y coordinate where the touch was pressed, or -1 if there is none. */
	public float getTouchDownY () {
		return touchDownY;
	}

	/** Returns true if the specified position is over the specified actor or within the tap square.
	 * @param actor
	 * @param x
	 * @param y The event coordinates, relative to the specified actor. */
	public boolean isOver (Actor actor, float x, float y) {
		Actor hit = actor.hit(x, y, true);
		if (hit != null && hit.isDescendantOf(actor)) return true;
		// The tap square check is strict, so with the default size of 14 a move of 13.9 from the
		// down point stays over but a move of exactly 14 does not.
		return (touchDownX != -1 || touchDownY != -1) && Math.abs(x - touchDownX) < tapSquareSize && Math.abs(y - touchDownY) < tapSquareSize;
	}

	public boolean isPressed () {
		return pressed;
	}

	public void setButton (int button) {
		this.button = button;
	}

	/** The distance a touch must move from its initial down location for isOver to return false and cancel the click.
	 * @param tapSquareSize See {@link #getTapSquareSize()} for details. Default 14 */
	public void setTapSquareSize (float tapSquareSize) {
		this.tapSquareSize = tapSquareSize;
	}
	
	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		// Only the first pointer and the configured button start a press; returning false keeps
		// this listener from receiving the later drag and up events.
		if (pointer > 0 || button != this.button) return false;
		touchDownX = x;
		touchDownY = y;
		pressed = true;
		return true;
	}

	@Override
	public void touchDragged (InputEvent event, float x, float y, int pointer) {
		// Pressed also needs the button to still be held, so a release seen before touchUp clears
		// it.
		pressed = Gdx.input.isButtonPressed(button) && isOver(event.getListenerActor(), x, y);
		Gdx.app.log("touchDraggedButton", Gdx.input.isButtonPressed(button)+" " + ( isOver(event.getListenerActor(), x, y))+" "+ button);
		if (!pressed) {
			// Resetting the down point means the tap square no longer applies, so after leaving,
			// only a real hit on the actor counts as over.
			touchDownX = -1;
			touchDownY = -1;
		} 
	}

	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		// Only pointer 0 ends the press, matching touchDown, which accepts no other pointer.
		if (pointer == 0 && pressed) {
			pressed = false;
		}
	}
}
