/*
 * Base for physics obstacles that pairs a Box2D body with its sprite and a flag, and also serves
 * as a contact listener. Subclasses create the sprite in their constructor and set the body in
 * spawn.
 */
package com.cynodex.drunk_driving.gameplay;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.cynodex.ui.RegionActor;

public abstract class Obstacle implements ContactListener {
    public final Body getBody() {
        return body;
    }
    public final void setBody(Body body) {
        this.body = body;
    }
    public final boolean isActive() {
        return active;
    }
    public final void setActive(boolean active) {
        this.active = active;
    }
    /**
     * Destroys the body in the given world and removes the sprite from its parent actor. The
     * obstacle must not be used afterwards.
     */
    public final void destroy(World world) {
        world.destroyBody(body);
        sprite.remove();
    }
    /**
     * Reads the sprite back from the body's user data rather than the field, so it needs setBody
     * and setUserData to have run first.
     */
    public final RegionActor getSprite() {
        return (RegionActor) body.getUserData();
    }
    protected RegionActor sprite;
    private boolean active;
    private Body body;
}
