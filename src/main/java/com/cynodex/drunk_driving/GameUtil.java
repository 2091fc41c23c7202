package com.cynodex.drunk_driving;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * The game's helper: Box2D shapes, fixtures and bodies, and the settings kept in libGDX
 * Preferences, so that the same code keeps them on Android and the desktop.
 */
public final class GameUtil {

    /**
     * Every setting lives in this one preferences file. Each setter below flushes at once, so a
     * value outlives a sudden exit.
     */
    private static Preferences prefs() {
        return Gdx.app.getPreferences("drunk_driving");
    }

    /** A circle of the given radius. */
    public static Shape createCircle(float radius) {
        // The circle is centred on the body's origin.
        final CircleShape shape = new CircleShape();
        shape.setRadius(radius);
        return shape;
    }

    /** A box of the given half extents, centred and turned as given. */
    public static Shape createBox(float halfWidth, float halfHeight, Vector2 centre, float angle) {
        final PolygonShape shape = new PolygonShape();
        // The angle is in radians, as Box2D takes it.
        shape.setAsBox(halfWidth, halfHeight, centre, angle);
        return shape;
    }

    public static FixtureDef createFixture(Shape shape, float density, float friction, float restitution, boolean sensor) {
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = density;
        fixtureDef.friction = friction;
        fixtureDef.restitution = restitution;
        fixtureDef.isSensor = sensor;
        return fixtureDef;
    }

    /** A body of the given type at the given position, holding one fixture; the shape is freed. */
    public static Body createBody(World world, BodyType type, FixtureDef fixtureDef, Vector2 position) {
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = type;
        bodyDef.position.set(position);
        final Body body = world.createBody(bodyDef);
        body.createFixture(fixtureDef);
        // Box2D copies the shape into the fixture, so it can be freed here. The same FixtureDef
        // cannot serve a second body afterwards.
        fixtureDef.shape.dispose();
        return body;
    }

    /** The road's edges: static lines at x = 0 and x = width, from y = 0 up to height. */
    public static void createRoadEdges(World world, float width, float height) {
        // One static body per edge, placed at the origin so the edge coordinates are world
        // coordinates. Density, friction and restitution are all zero.
        for (float x : new float[] {0f, width}) {
            final EdgeShape edge = new EdgeShape();
            edge.set(x, 0f, x, height);
            createBody(world, BodyType.StaticBody, createFixture(edge, 0f, 0f, 0f, false), new Vector2());
        }
    }

    /** The text stored under key, "" when unset. */
    public static String getSetting(String key) {
        return prefs().getString(key, "");
    }

    public static void putSetting(String key, String value) {
        prefs().putString(key, value).flush();
    }

    /** The number of game overs counted for interstitials. */
    public static int getGameOvers() {
        // A new install starts the count at 0; nothing here bounds or resets it.
        return prefs().getInteger("game_overs", 0);
    }

    public static void setGameOvers(int gameOvers) {
        prefs().putInteger("game_overs", gameOvers).flush();
    }

    /** Music on. */
    public static boolean isMusicOn() {
        // Music and sound default to on for a new install.
        return prefs().getBoolean("music", true);
    }

    public static void setMusicOn(boolean music) {
        prefs().putBoolean("music", music).flush();
    }

    /** Sound on. */
    public static boolean isSoundOn() {
        return prefs().getBoolean("sound", true);
    }

    public static void setSoundOn(boolean sound) {
        prefs().putBoolean("sound", sound).flush();
    }

    /** Skip the promo on this menu. */
    public static boolean isPromoSkipped() {
        // Unset means the promo is skipped.
        return prefs().getBoolean("skip_promo", true);
    }

    public static void setPromoSkipped(boolean skipPromo) {
        prefs().putBoolean("skip_promo", skipPromo).flush();
    }

    /** The id of the last promo opened, "" when none. */
    public static String getOpenedPromoId() {
        return prefs().getString("promo_id", "");
    }

    public static void setOpenedPromoId(String promoId) {
        prefs().putString("promo_id", promoId).flush();
    }
}
