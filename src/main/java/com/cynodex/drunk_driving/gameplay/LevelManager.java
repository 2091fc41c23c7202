/*
 * Drives level generation each frame. It owns a cone manager and a barrier manager, both wired to
 * one LevelSpawnListener that builds obstacles into a shared Group and increments count for each
 * cone pair.
 */
package com.cynodex.drunk_driving.gameplay;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.cynodex.drunk_driving.DrunkDrivingGame;
import com.cynodex.random.RandomUtil;

public final class LevelManager {
    /**
     * The number of cone pairs spawned so far. DifficultyManager reads it to decide barrier rows.
     */
    int count;
    private RandomUtil random;
    final World world;
    final DifficultyManager difficultyManager;
    final SpawnManager spawnManager;
    /**
     * This field initialiser runs before the constructor body, so the listener exists before
     * either manager receives it. It reaches the managers through the level reference only once
     * they are assigned.
     */
    private SpawnListener listener = new LevelSpawnListener(this);
    DrunkDrivingGame game;
    Group group;
    public LevelManager(DrunkDrivingGame game, Stage stage, Camera camera, World world) {
        this.game = game;
        this.world = world;
        this.random = new RandomUtil();
        this.count = 0;
        group = new Group();
        stage.addActor(group);
        this.difficultyManager = new DifficultyManager(camera, world, listener);
        this.spawnManager = new SpawnManager(camera, world, listener);
    }
    /**
     * Culling runs first. trySpawn then refills an empty cone list before updateDifficulty, and
     * spawnRow needs at least one cone present.
     */
    public final void update() {
        difficultyManager.removeOffscreen();
        spawnManager.removeOffscreen();
        spawnManager.trySpawn();
        difficultyManager.updateDifficulty(count);
    }
}
