/*
 * Tracks a list of obstacles and destroys those that fall far enough below the camera. Its
 * subclasses use the shared list and listener to create new obstacles.
 */
package com.cynodex.drunk_driving.gameplay;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.physics.box2d.World;
import com.cynodex.ui.RegionActor;

import java.util.ArrayList;
import java.util.List;

public class ObstacleManager {
    protected Camera camera;
    protected SpawnListener listener;
    protected List<Obstacle> objects = new ArrayList<>();
    private World world;

    ObstacleManager(Camera camera, World world, SpawnListener listener) {
        this.camera = camera;
        this.world = world;
        this.listener = listener;
    }
    /**
     * Matches are gathered first and removed afterwards, so the list is not changed while it is
     * being scanned by index.
     */
    protected final void removeOffscreen() {
        List<Obstacle> obstaclesToRemove = new ArrayList<>(objects.size());
        for (int i = 0; i < objects.size(); i++) {
            Obstacle obstacle = objects.get(i);
            RegionActor sprite = obstacle.getSprite();
            // An obstacle goes once its top is more than 640 below the camera centre. For example,
            // y 100, height 50 and camera y 800 give 790 < 800, so it is removed.
            if (sprite.getY() + sprite.getHeight() + 640f < camera.position.y) {
                obstaclesToRemove.add(obstacle);
            }
        }
        // Each obstacle is taken out of the list before its body and sprite are destroyed.
        for (Obstacle obstacle : obstaclesToRemove) {
            objects.remove(obstacle);
            obstacle.destroy(world);
        }
    }
    public final void add(Obstacle obstacle) {
        objects.add(obstacle);
    }
}
