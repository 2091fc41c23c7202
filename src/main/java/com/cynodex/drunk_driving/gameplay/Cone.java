/*
 * A static box obstacle whose physics body is kept centred on its sprite. LevelSpawnListener
 * spawns it at a dummy origin and then moves the body with placeAt, after setting the sprite
 * position separately.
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

public final class Cone extends Obstacle {
    public Cone(DrunkDrivingGame game) {
        sprite = new RegionActor(0, 0, game.getAssets().cone);
        // Centring the origin makes any rotation or scale pivot on the middle of the image.
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
    }

    public final void spawn(World world, Vector2 position) {
        // The box dimensions come from 49% of the sprite's width and height, scaled by the shared
        // 0.016666668f factor.
        final FixtureDef coneFixture = GameUtil.createFixture(GameUtil.createBox(sprite.getWidth() * 0.49f * 0.016666668f, sprite.getHeight() * 0.49f * 0.016666668f, new Vector2(0, 0), 0f), 0.0f, 0.0f, 0.0f, false);
        setBody(GameUtil.createBody(world, BodyType.StaticBody, coneFixture, new Vector2(
                (position.x + (sprite.getWidth() * 0.5f)) * 0.016666668f,
                (position.y + (sprite.getHeight() * 0.5f)) * 0.016666668f)));
        getBody().setUserData(sprite);
    }

    /**
     * Uses the same half-size offset as spawn, so the body lines up with a sprite whose lower-left
     * corner is at position. The current angle is kept.
     */
    public final void placeAt(Vector2 position) {
        getBody().setTransform(
                (position.x + (sprite.getWidth() * 0.5f)) * 0.016666668f,
                (position.y + (sprite.getHeight() * 0.5f)) * 0.016666668f,
                getBody().getAngle());
    }

    @Override
    public final void beginContact(Contact contact) {}
    @Override
    public final void endContact(Contact contact) {}
    @Override
    public final void preSolve(Contact contact, Manifold oldManifold) {}
    @Override
    public final void postSolve(Contact contact, ContactImpulse impulse) {}
}
