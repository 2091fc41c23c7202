/*
 * Frame-drawn button whose displayed frame follows its ButtonState. setState maps the state's code
 * to a frame index, and the ButtonInputListener added in the constructor drives the state from
 * touch input. The state field is package-visible so that listener can read it.
 */
package com.cynodex.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cynodex.core.graphics.FrameSet;

public class Button extends FrameActor {

	private int frameCount;
	ButtonState state;
	private ClickListener clickListener;
	private boolean enabled = true;

	private Button(float x, float y, FrameSet frameSet, ClickListener clickListener) {
		super(x, y, frameSet);
		// frameCount must be set before setState, which compares state codes against it.
		frameCount = frameSet.getFrameCount();
		setState(ButtonState.NORMAL);
		addListener(new ButtonInputListener(this));
		setClickListener(clickListener);
	}

	public Button(float x, float y, TextureRegion frameSet) {
		this(x, y, frameSet, null);
	}

	public Button(float x, float y, TextureRegion frameSet, ClickListener clickListener) {
		this(x, y, new FrameSet(frameSet, frameSet), clickListener);
	}

	public Button(float x, float y, FrameSet frameSet) {
		this(x, y, frameSet, null);
	}
	
	public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        // Enabling only lifts DISABLED back to NORMAL, so BLOCKED or pressed states stay as they
        // are. Disabling always forces DISABLED.
        if (this.enabled && state == ButtonState.DISABLED) { 
			setState(ButtonState.NORMAL);
		} else if (!this.enabled) {
			setState(ButtonState.DISABLED);
		}
    }

	public final ButtonState getState() {
		return state;
	}

	public final void setClickListener(final ClickListener clickListener) {
		// The previous listener is detached first, so this method keeps at most one click listener
		// attached. Passing null only detaches.
		if (this.clickListener != null) {
			removeListener(this.clickListener);
		}
		this.clickListener = clickListener;
		if (this.clickListener != null) {
			addListener(this.clickListener);
		}
	}

	protected void setState(final ButtonState state) {
		if (this.state != state) {
			this.state = state;
			final int code = this.state.getCode();
			// Codes past the frame set fall back to frame 0. With a frameCount of 2, DISABLED
			// (code 2) shows frame 0.
			if (code >= frameCount) {
                setFrame(0);
            } else {
                setFrame(code);
            }
		}
	}
}
