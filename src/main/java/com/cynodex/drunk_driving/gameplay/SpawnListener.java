/*
 * Callbacks through which the managers ask for obstacles: spawnPair takes the newest cone's y, or
 * -1 if there is none, and spawnRow takes a barrier count.
 */
package com.cynodex.drunk_driving.gameplay;

public interface SpawnListener {
    void spawnPair(float lastY);
    void spawnRow(int count);
}
