/*
 * Builds the actual obstacles for LevelManager: cone pairs placed ever higher, each with a random
 * gap position, and rows of randomly scattered barriers above the newest cone. Every obstacle is
 * added to the level's Group for drawing and to the manager that will later remove it.
 */
package com.cynodex.drunk_driving.gameplay;

import com.badlogic.gdx.math.Vector2;
import com.cynodex.random.RandomUtil;
import com.cynodex.ui.RegionActor;

import java.util.List;

final class LevelSpawnListener implements SpawnListener {

    private LevelManager level;

    LevelSpawnListener(LevelManager level) {
        this.level = level;
    }

    /**
     * lastY of -1 means no cone exists yet. Otherwise lastY is the y of the newest cone.
     */
    @Override
    public final void spawnPair(float lastY) {
        Cone leftCone = new Cone(level.game);
        leftCone.spawn(level.world, new Vector2(0, 0));
        RegionActor left = leftCone.getSprite();
        // This y is only used to compute the pair's height below. For example, with a height of
        // 100 and lastY of -1, it gives 540, so the pair lands at 540 + 100 + 640 = 1280.
        left.setY(lastY == -1 ? 640f - left.getHeight() : lastY);
        Vector2 position = new Vector2();
        // The left cone's x is drawn between -(width) + 50 and -300, so its right edge, and with
        // it the gap, shifts randomly.
        position.set(RandomUtil.randomInt((int) (-left.getWidth() + 50f), -300), left.getY() + left.getHeight() + 640f);
        left.setPosition(position.x, position.y);
        // The sprite and the body are moved separately, and placeAt adds the same half-size offset
        // spawn used.
        leftCone.placeAt(position);
        Cone rightCone = new Cone(level.game);
        rightCone.spawn(level.world, new Vector2(0, 0));
        RegionActor right = rightCone.getSprite();
        // The right cone starts 250 units past the left cone's right edge at the same height,
        // which fixes the gap width.
        right.setPosition(left.getX() + left.getWidth() + 250f, left.getY());
        rightCone.placeAt(new Vector2(right.getX(), right.getY()));
        level.group.addActor(left);
        level.group.addActor(right);
        // Both cones go to spawnManager, so its last element is the right cone, which has the same
        // y as the left.
        level.spawnManager.add(leftCone);
        level.spawnManager.add(rightCone);
        // Each pair adds exactly one to the count that DifficultyManager checks.
        level.count++;
    }

    /**
     * count is the number of barriers, from 1 to 3. Any other value spawns nothing.
     */
    @Override
    public final void spawnRow(int count) {
        List<Obstacle> obstacles = level.spawnManager.objects;
        // Takes the last cone added, which needs the cone list to be non-empty.
        RegionActor newestCone = obstacles.get(obstacles.size() - 1).getSprite();
        // Barriers fall between 80 above the newest cone's top and 580 above its base. For
        // example, a y of 1280 and a height of 100 give minY 1460 and maxY 1860.
        int minY = (int) newestCone.getY() + (int) newestCone.getHeight() + 80;
        int maxY = (int) (newestCone.getY() + 640f - 60);
        switch (count) {
            case 1:
                int random1Y = RandomUtil.randomInt(minY, maxY);
                int random1X = RandomUtil.randomInt(20, 640);
                Barrier barrier1 = new Barrier(level.game);
                barrier1.spawn(level.world, new Vector2(random1X, random1Y));
                level.difficultyManager.add(barrier1);
                level.group.addActor(barrier1.getSprite());
                break;
            case 2:
                random1Y = RandomUtil.randomInt(minY, maxY);
                random1X = RandomUtil.randomInt(20, 640);
                int random2Y = RandomUtil.randomInt(minY, maxY);
                int random2X = RandomUtil.randomInt(20, 640);
                float distanceBetweenPoints = (float) Math.sqrt((Math.pow(random2X - random1X, 2)
                                      + Math.pow(random2Y - random1Y, 2)));
                // If the two barriers are under 100 units apart, only the second x is redrawn, at
                // least 100 units to one side of the first, staying within 20 to 640.
                if(distanceBetweenPoints < 100) {
                    // When there is no room to the right, so random1X is above 540, the new x is
                    // drawn to the left instead.
                    if (random1X + 100 > 640) {
                        random2X = RandomUtil.randomInt(20, random1X - 100);
                    } else random2X = RandomUtil.randomInt(random1X + 100, 640);
                }
                barrier1 = new Barrier(level.game);
                barrier1.spawn(level.world, new Vector2(random1X, random1Y));
                Barrier barrier2 = new Barrier(level.game);
                barrier2.spawn(level.world, new Vector2(random2X, random2Y));
                level.difficultyManager.add(barrier1);
                level.difficultyManager.add(barrier2);
                level.group.addActor(barrier1.getSprite());
                level.group.addActor(barrier2.getSprite());
                break;
            case 3:
                random1Y = RandomUtil.randomInt(minY, maxY);
                random1X = RandomUtil.randomInt(20, 640);
                random2Y = RandomUtil.randomInt(minY, maxY);
                random2X = RandomUtil.randomInt(20, 640);
                int random3Y = RandomUtil.randomInt(minY, maxY);
                int random3X = RandomUtil.randomInt(20, 640);
                distanceBetweenPoints = (float) Math.sqrt((Math.pow(random2X - random1X, 2)
                                      + Math.pow(random2Y - random1Y, 2)));
                // In a three-barrier row the second and third are each checked against the first
                // by redrawing x, then the third against the second by redrawing y.
                if(distanceBetweenPoints < 100) {
                    if (random1X + 100 > 640) {
                        random2X = RandomUtil.randomInt(20, random1X - 100);
                    } else random2X = RandomUtil.randomInt(random1X + 100, 640);
                }
                distanceBetweenPoints = (float) Math.sqrt((Math.pow(random3X - random1X, 2)
                                      + Math.pow(random3Y - random1Y, 2)));
                if(distanceBetweenPoints < 100) {
                    if (random1X + 100 > 640) {
                        random3X = RandomUtil.randomInt(20, random1X - 100);
                    } else random3X = RandomUtil.randomInt(random1X + 100, 640);
                }
                distanceBetweenPoints = (float) Math.sqrt((Math.pow(random3X - random2X, 2)
                                      + Math.pow(random3Y - random2Y, 2)));
                // If there is no room above random2Y within maxY, the third y is drawn below it
                // instead.
                if(distanceBetweenPoints < 100) {
                    if (random2Y + 100 > maxY) {
                        random3Y = RandomUtil.randomInt(minY, random2Y - 100);
                    } else random3Y = RandomUtil.randomInt(random2Y + 100, maxY);
                }
                barrier1 = new Barrier(level.game);
                barrier1.spawn(level.world, new Vector2(random1X, random1Y));
                barrier2 = new Barrier(level.game);
                barrier2.spawn(level.world, new Vector2(random2X, random2Y));
                Barrier barrier3 = new Barrier(level.game);
                barrier3.spawn(level.world, new Vector2(random3X, random3Y));
                level.difficultyManager.add(barrier1);
                level.difficultyManager.add(barrier2);
                level.difficultyManager.add(barrier3);
                level.group.addActor(barrier1.getSprite());
                level.group.addActor(barrier2.getSprite());
                level.group.addActor(barrier3.getSprite());
                break;
        }
    }
}
