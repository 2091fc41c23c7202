/*
 * Drives a LevelManager by hand inside a running desktop game and checks spawning and removal over
 * forty cone pairs.
 */
package com.cynodex.drunk_driving.gameplay;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.cynodex.drunk_driving.DesktopGame;
import com.cynodex.drunk_driving.menu.MenuScreen;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class LevelManagerTest {
    private DesktopGame run;

    @After
    public void exit() throws Exception {
        run.exit();
    }

    @Test
    public void conePairsKeepComingWithGrowingBarrierRowsAndWhatFallsBehindIsRemoved() throws Exception {
        // Once the menu is up the assets are loaded and the render thread runs; the level is then
        // built and updated there with its own world, stage and a 720x1280 camera.
        run = DesktopGame.start();
        run.awaitScreen(MenuScreen.class);
        run.onGl(() -> {
            final World world = new World(new Vector2(), true);
            final OrthographicCamera camera = new OrthographicCamera(720, 1280);
            camera.position.set(360, 640, 0);
            final LevelManager level = new LevelManager(run.game, new Stage(), camera, world);
            for (int pairs = 1; pairs <= 40; pairs++) {
                final List<Object> cones = new ArrayList<>(level.spawnManager.objects);
                final List<Object> barriers = new ArrayList<>(level.difficultyManager.objects);
                // Two updates make one pair: count rises by one, two cones appear, and new
                // barriers go from none up to pair 5, to one from pair 6, two from pair 12 and
                // three from pair 36.
                level.update();
                level.update();
                assertEquals(pairs, level.count);
                final List<Object> newCones = new ArrayList<>(level.spawnManager.objects);
                newCones.removeAll(cones);
                assertEquals(2, newCones.size());
                final List<Object> newBarriers = new ArrayList<>(level.difficultyManager.objects);
                newBarriers.removeAll(barriers);
                assertEquals("pairs " + pairs, pairs < 6 ? 0 : pairs < 12 ? 1 : pairs < 36 ? 2 : 3, newBarriers.size());
                // Every obstacle present before the updates is checked: it stays listed and on the
                // stage exactly while its sprite's top plus 640 is at least the camera's y, so not
                // below the view's bottom. With the camera at 1340, a top at 650 gives 1290, so
                // that obstacle must be gone.
                barriers.addAll(cones);
                for (Object gone : barriers) {
                    final Obstacle obstacle = (Obstacle) gone;
                    final boolean kept = level.spawnManager.objects.contains(gone) || level.difficultyManager.objects.contains(gone);
                    assertEquals(kept, obstacle.sprite.getParent() != null);
                    assertEquals(kept, obstacle.sprite.getY() + obstacle.sprite.getHeight() + 640 >= camera.position.y);
                }
                // Moving the camera 700 up each pair pushes older obstacles below the view.
                camera.position.y += 700;
            }
            // Removed obstacles must also lose their bodies, leaving one body per listed obstacle.
            assertEquals(level.spawnManager.objects.size() + level.difficultyManager.objects.size(), world.getBodyCount());
            return null;
        });
    }
}
