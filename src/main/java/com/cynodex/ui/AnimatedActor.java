/*
 * Frame-based actor that steps through a FrameSet with a libgdx Animation and reports the end of
 * playback once per callback. It stays idle until setCallback is called. After that, act adds each
 * frame delta to stateTime, picks the key frame index and fires onAnimationEnd the first time the
 * animation is finished.
 */
package com.cynodex.ui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.cynodex.core.graphics.FrameSet;

public final class AnimatedActor extends FrameActor {
	private final Animation animation;
	private boolean paused = false;
	private float stateTime;
	private boolean ready;
	private Callback callback;
	private boolean completed;
	private boolean notified;

	public AnimatedActor(final float x, final float y, final float frameDuration, final FrameSet frameSet) {
		this(x, y, frameDuration, Animation.PlayMode.NORMAL, frameSet);
	}

	private AnimatedActor(final float x, final float y, final float frameDuration, final Animation.PlayMode playMode, final FrameSet frameSet) {
		this(x, y, frameDuration, false, frameSet);
	}

	private AnimatedActor(final float x, final float y, final float frameDuration, final boolean loop, final FrameSet frameSet) {
		// frameDuration is taken in milliseconds, so 100 becomes 0.1 seconds per frame in the
		// Animation built below.
		super(x, y, frameSet);
		// animation
		animation = new Animation(frameDuration / 1000.0f, frameSet.getFrames());
		stateTime = 0.0f;
		paused = false;
	}

	@Override
	public final void act(final float delta) {
		if (animation.getFrameDuration() <= 0.0 || !ready) {
			return;
		}
		// setCallback clears notified, so the first act after it rearms completed and the new
		// callback can fire once. stateTime is kept, so an already finished animation fires on
		// that same act.
		if (callback != null && !notified) {
			completed = false;
			notified = true;
		}
		stateTime += delta;
		setFrame(animation.getKeyFrameIndex(stateTime));
		if (animation.isAnimationFinished(stateTime) && !paused && callback != null && !completed) {
			completed = true;
			callback.onAnimationEnd();
		}
	}

	@Override
	public final void draw(final Batch batch, final float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
	@Override
	public final void setPosition(final float x, final float y) {
		setX(x);
		setY(y);
	}

	public final void setCallback(final Callback callback) {
		this.callback = callback;
		notified = false;
		ready = true;
	}
}
