/*
 * The player's car, a dynamic physics body steered every frame by drive. Spawning registers the
 * car as the world's contact listener, so any collision the world reports sets the car's active
 * flag. Construction must come before spawn, and spawn must come before drive.
 */
package com.cynodex.drunk_driving.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.cynodex.drunk_driving.DrunkDrivingGame;
import com.cynodex.drunk_driving.GameUtil;
import com.cynodex.ui.AnimatedActor;

public final class Car extends Obstacle {
    /**
     * Angular speed factor, multiplied by the frame delta and the steering direction in drive.
     */
    private static float turnSpeed = 190f;
    private static float moveSpeed = 440f;
	public Car(DrunkDrivingGame game) {
        sprite = new AnimatedActor(0f, 0f, 50f, game.getAssets().carFrames);
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
	}
	public final void spawn(World world, Vector2 position) {
	    FixtureDef carFixture = GameUtil.createFixture(GameUtil.createBox(sprite.getWidth() * 0.2f * 0.016666668f, sprite.getHeight() * 0.1f * 0.016666668f, new Vector2(0, 0), 0f), 0.0f, 0.0f, 0.0f, false);
	    // Unlike Cone and Barrier, the position is scaled without a half-size offset, so it is
	    // taken as the body centre.
	    setBody(GameUtil.createBody(world, BodyType.DynamicBody, carFixture, new Vector2(position.x * 0.016666668f, position.y * 0.016666668f)));
	    getBody().setUserData(sprite);
	    // A start angle of HALF_PI makes the heading in drive point along +y. cos is 0 and sin is
	    // 1, so the car moves straight up.
	    getBody().setTransform(getBody().getPosition().x, getBody().getPosition().y, MathUtils.HALF_PI);
	    // A world holds a single contact listener, so this replaces any listener set before it.
	    world.setContactListener(this);
	}
	@Override
	public final void beginContact(Contact contact) {
	    setActive(true);
	}
	@Override
	public final void endContact(Contact contact) {}
	@Override
	public final void preSolve(Contact contact, Manifold oldManifold) {}
	@Override
	public final void postSolve(Contact contact, ContactImpulse impulse) {}
    public final void drive(float direction) {
        Body carBody = getBody();
        final float delta = Gdx.graphics.getDeltaTime();
        // direction scales the turn rate, and 0 stops the rotation.
        float desiredAngularVelocity = turnSpeed * delta * direction;
        carBody.setAngularVelocity(desiredAngularVelocity);
        // Speed is recomputed each frame from the delta. At a delta of 1/60, speed is 440/60 ≈
        // 7.33 and the turn rate is about 3.17 * direction.
        float speed = delta * moveSpeed;
        // The velocity vector follows the body's current angle, so the car always moves forward
        // along its heading.
        carBody.setLinearVelocity(speed * (float) Math.cos(carBody.getAngle()), speed * (float) Math.sin(carBody.getAngle()));
    }
}
