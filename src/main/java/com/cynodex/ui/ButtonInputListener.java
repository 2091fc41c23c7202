/*
 * Touch handler that moves a Button between pressed and released states. touchDown presses it, and
 * touchUp or a drag outside the button releases it back to NORMAL or DISABLED.
 */
package com.cynodex.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ButtonInputListener extends InputListener {

	private Button button;

	ButtonInputListener(Button button) {
		this.button = button;
	}

	/**
	 * Only the first pointer is handled, and a BLOCKED button ignores touches. Returning true
	 * makes scene2d deliver the following drag and touchUp events to this listener.
	 */
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		//pointer (finger)   0-button(left) 1-button(right)
		if (pointer > 0 || this.button.state == ButtonState.BLOCKED) {
			return false;
		}
		// Any state other than NORMAL presses into DISABLE_PRESSED.
		this.button.setState(this.button.getState() == ButtonState.NORMAL
				? ButtonState.NORMAL_PRESSED
				: ButtonState.DISABLE_PRESSED);
		return true;
	}

	@Override
	public final void touchDragged(InputEvent event, float x, float y, int pointer) {
		// hit gets the local touch coordinates, so null means the pointer has left the button.
		if (button.hit(x, y, true) == null) {
			this.button.setState(
				this.button.getState() == ButtonState.NORMAL_PRESSED
					|| this.button.getState() == ButtonState.NORMAL
					? ButtonState.NORMAL
					: ButtonState.DISABLED);
		}
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.button.setState(
			this.button.getState() == ButtonState.NORMAL_PRESSED
				|| this.button.getState() == ButtonState.NORMAL
				? ButtonState.NORMAL
				: ButtonState.DISABLED);
	}
}
