/*
 * Turns the running pair count into rows of barriers and keeps the barriers it owns for off-screen
 * removal through ObstacleManager.
 */
package com.cynodex.drunk_driving.gameplay;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.physics.box2d.World;
import com.cynodex.drunk_driving.config.Thresholds;

public final class DifficultyManager extends ObstacleManager {

    DifficultyManager(Camera camera, World world, SpawnListener listener) {
        super(camera, world, listener);
    }

    /**
     * Holds the last count that triggered a row, so each count value spawns at most one row.
     */
    private int difficulty;

    public final void updateDifficulty(int count) {
        // No rows appear until count reaches thresholds[0]. After that, every new count value asks
        // the listener for one row.
        if (count >= Thresholds.thresholds[0] && count != difficulty) {
            difficulty = count;
            int barriers;
            // With thresholds {6, 12, 36}, a count of 8 gives 1 barrier, 12 gives 2 and 36 gives
            // 3.
            if (count >= Thresholds.thresholds[1]) {
                barriers = count < Thresholds.thresholds[2] ? 2 : 3;
            } else barriers = 1;
            listener.spawnRow(barriers);
        }
    }
}
