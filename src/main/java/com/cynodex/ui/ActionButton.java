/*
 * Button that plays a pair of scene2d actions as its state changes. setActions stores a pressed
 * and a released action, and each state change through setState clears any running actions and
 * starts the one that matches the new state. Nothing plays until both actions are set.
 */
package com.cynodex.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cynodex.core.graphics.FrameSet;

public final class ActionButton extends Button {

	private Action pressedAction;
	private Action releasedAction;

	public ActionButton(float x, float y, TextureRegion region) {
		super(x, y, region);
	}

	public ActionButton(float x, float y, TextureRegion region,	ClickListener clickListener) {
		super(x, y, region, clickListener);
	}

	public ActionButton(float x, float y, FrameSet frameSet) {
		super(x, y, frameSet);
	}

	public final void setActions(final Action pressedAction,
			final Action releasedAction) {
		this.pressedAction = pressedAction;
		this.releasedAction = releasedAction;
	}

	@Override
	protected final void setState(final ButtonState state) {
		super.setState(state);
		// Both actions must be non-null. The check also matters because Button's constructor calls
		// setState before these fields are assigned.
		if (pressedAction != null && releasedAction != null) {
			switch (state) {
				case NORMAL_PRESSED :
				case DISABLE_PRESSED :
					resetActions();
					addAction(pressedAction);
					break;
					
				case NORMAL :
				case DISABLED :
				case BLOCKED :
					resetActions();
					addAction(releasedAction);
					break;
					
				default :
					break;
			}
		}
	}

	/**
	 * Resetting both actions lets a re-added action replay from its start.
	 */
	private void resetActions() {
		pressedAction.reset();
		releasedAction.reset();
		clearActions();
	}
}
