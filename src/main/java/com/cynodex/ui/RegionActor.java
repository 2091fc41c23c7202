/*
 * Base actor that draws a single TextureRegion using its position, origin, size, scale, rotation
 * and tint, plus helpers to center it on a screen. The shorter constructors chain down to the
 * public full one, filling in origin 0, scale 1, rotation 0 and a null name. The region field is
 * protected so FrameActor can read it back as a FrameSet.
 */
package com.cynodex.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class RegionActor extends BaseActor {
	protected TextureRegion region;
	
	/**
	 * With no region, the actor sits at 0,0 with zero size.
	 */
	public RegionActor() {
		this(null);
	}
	public RegionActor(final TextureRegion region) {
		this(0, 0, region);
	}
	public RegionActor(final float x, final float y, final TextureRegion region) {
		// The actor takes the region's pixel width and height as its size; a null region gives zero
		// width and height.
		this(x, y, region == null ? 0.0f : region.getRegionWidth(), region == null ? 0.0f : region.getRegionHeight(), region);
	}
	private RegionActor(final float x, final float y, final float width, final float height, final TextureRegion region) {
		this(x, y, width, height, 0.0f, 0.0f, region); 
	}
	
	private RegionActor(final float x, final float y, final float width, final float height, final float originX, final float originY, final TextureRegion region) {
		this(x, y, width, height, 0.0f, 0.0f, 1.0f, 1.0f, region);
	}
	
	private RegionActor(final float x, final float y, final float width, final float height,final float originX, final float originY,
		final float scaleX, final float scaleY, final TextureRegion region) {
			this(x, y, width, height, originX, originY,	1.0f, 1.0f, 0.0f, region);
	}
	
	private RegionActor(final float x, final float y, final float width, final float height,final float originX, final float originY,
			final float scaleX, final float scaleY, final float rotation, final TextureRegion region) {
		this(x, y, width, height, originX, originY,	scaleX, scaleY, 0.0f, null, region);
  	}
	
	public RegionActor(final float x, final float y, final float width, final float height,final float originX, final float originY,
			final float scaleX, final float scaleY, final float rotation, final String name, final TextureRegion region) {	
		super(x, y, width, height, originX, originY,	scaleX, scaleY, rotation, name);
		this.region = region;
		
	}
	
	@Override
	public void draw(final Batch batch, final float parentAlpha) {
		// Tint alpha is multiplied by parentAlpha. The region is stretched to the actor's width
		// and height, then scaled and rotated about the origin.
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(),
				getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
		
	/**
	 * Returns the x that centers the actor: a screen width of 720 and a width of 100 give (720 -
	 * 100) * 0.5 = 310. Scale is not taken into account.
	 */
	public final float centerX(final int screenWidth) {
		return (screenWidth - getWidth()) * 0.5f;
	}
	
	public final float centerY(final int screenHeight) {
		// Example: a screen height of 1280 and a height of 200 give y = (1280 - 200) * 0.5 = 540.
		return (screenHeight - getHeight()) * 0.5f;
	}
	

}
