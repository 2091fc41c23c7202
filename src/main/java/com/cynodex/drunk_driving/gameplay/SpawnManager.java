/*
 * Keeps the cone supply going by asking for a new pair when the list is empty, or once the camera
 * centre reaches the newest cone's y.
 */
package com.cynodex.drunk_driving.gameplay;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.physics.box2d.World;
import com.cynodex.ui.RegionActor;

public final class SpawnManager extends ObstacleManager {
    SpawnManager(Camera camera, World world, SpawnListener listener) {
        super(camera, world, listener);
    }
    public final void trySpawn() {
        if (!objects.isEmpty()) {
            RegionActor obstacle = objects.get(objects.size() - 1).getSprite();
            // The newest cone's y is passed on, so each pair is stacked above the previous one.
            if (camera.position.y >= obstacle.getY()) {
                listener.spawnPair(obstacle.getY());
            }
        } else listener.spawnPair(-1);
    }
}
