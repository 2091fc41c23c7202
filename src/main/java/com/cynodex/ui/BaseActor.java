package com.cynodex.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor whose bounds, origin, scale, rotation and name are all given at construction.
 */
public class BaseActor extends Actor {

	/**
	 * The origin is relative to the bottom-left corner, and rotation is in degrees, as scene2d
	 * uses.
	 */
	public BaseActor(final float x, final float y, final float width, final float height, final float originX, final float originY,
			final float scaleX, final float scaleY, final float rotation, final String name) {
		setBounds(x, y, width, height);
		setOrigin(originX, originY);
		setScale(scaleX, scaleY);
		setRotation(rotation);
		setName(name);
	}
}
