/*
 * A static circular obstacle. Its physics body is placed relative to the sprite's lower-left
 * corner, and its contact callbacks do nothing.
 */
package com.cynodex.drunk_driving.gameplay;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.cynodex.drunk_driving.DrunkDrivingGame;
import com.cynodex.drunk_driving.GameUtil;
import com.cynodex.ui.RegionActor;

public final class Barrier extends Obstacle {
	@Override
	public final void beginContact(Contact contact) {}
	@Override
	public final void endContact(Contact contact) {}
	@Override
	public final void preSolve(Contact contact, Manifold oldManifold) {}
	@Override
	public final void postSolve(Contact contact, ContactImpulse impulse) {}
	public Barrier(DrunkDrivingGame game) {
	    sprite = new RegionActor(0, 0, game.getAssets().drunkMan);
	}
	public final void spawn(World world, Vector2 position) {
	    // The radius is 35% of the sprite height, scaled by the same 0.016666668f factor used for
	    // positions. For example, a height of 120 gives 120 * 0.35 * 0.016666668 = 0.7.
	    final FixtureDef barrierFixture = GameUtil.createFixture(GameUtil.createCircle(sprite.getHeight() * 0.35f * 0.016666668f), 0.0f, 0.0f, 0.0f, false);
	    // The body centre sits at half the sprite width and 40% of its height above the given
	    // corner, so the circle covers the lower part of the sprite.
	    setBody(GameUtil.createBody(world, BodyType.StaticBody, barrierFixture, new Vector2((position.x + (sprite.getWidth() * 0.5f)) * 0.016666668f, (position.y + (sprite.getHeight() * 0.4f)) * 0.016666668f)));
	    sprite.setPosition(position.x, position.y);
	    // Obstacle.getSprite reads this user data back, so getSprite works only after spawn.
	    getBody().setUserData(sprite);
	}
}
