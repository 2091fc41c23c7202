/*
 * Actor that draws one frame of a FrameSet, chosen by index through setFrame. The constructors
 * take the actor's size from the frame width and height and pass the FrameSet up to RegionActor as
 * its region, with origin 0, scale 1, rotation 0 and no name. draw casts that region back to
 * FrameSet.
 */
package com.cynodex.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.cynodex.core.graphics.FrameSet;

public class FrameActor extends RegionActor{
	private int frame;
	public FrameActor(float x, float y, FrameSet frameSet) {		
		// A null frame set gives zero width and height.
		this(x, y, frameSet == null ? 0.0f : frameSet.getFrameWidth(), frameSet != null ? frameSet.getFrameHeight() : 0.0f, frameSet); 
		
	}
	private FrameActor(float x, float y, float width, float height, FrameSet frameSet) {
		this(x, y, width, height, 0.0f, 0.0f, frameSet);
		
	}
	private FrameActor(float x, float y, float width, float height, float originX, float originY, FrameSet frameSet) {
		this(x, y, width, height, 0.0f, 0.0f, 1.0f, 1.0f, frameSet); 
		
	}
	private FrameActor(float x, float y, float width, float height, float originX, float originY, float scaleX, float scaleY, FrameSet frameSet) {
		this(x, y, width, height, originX, originY, 1.0f, 1.0f, 0.0f, frameSet);
		
	}
	private FrameActor(float x, float y, float width, float height,float originX, float originY,float scaleX, float scaleY, float rotation, FrameSet frameSet) {
		this(x, y, width, height, originX, originY,scaleX, scaleY, 0.0f, null, frameSet); 
	}
	private FrameActor(float x, float y, float width, float height,float originX, float originY,
				float scaleX, float scaleY, float rotation, String name, FrameSet frameSet) {
		
		super(x, y, width, height, originX, originY,
				scaleX, scaleY, rotation, null, frameSet);
	}
	@Override
	public void draw(final Batch batch, final float parentAlpha) {
		// Tint alpha is multiplied by parentAlpha, so a colour alpha of 1 under a parent alpha of
		// 0.5 draws at 0.5.
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		// The frame's own width and height set the drawn size, not the actor's width and height.
		batch.draw(((FrameSet)region).getFrame(frame), getX(), getY(), getOriginX(), getOriginY(),
				((FrameSet)region).getFrameWidth(), ((FrameSet)region).getFrameHeight(), getScaleX(), getScaleY(), getRotation());
	}
	/**
	 * The index is stored as given and only read by the next draw.
	 */
	public final void setFrame(final int frame) {
		this.frame = frame;
	}
}
