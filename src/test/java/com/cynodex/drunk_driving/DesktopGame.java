package com.cynodex.drunk_driving;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cynodex.drunk_driving.desktop.DesktopLauncher;
import com.cynodex.messaging.MessageType;
import com.cynodex.screen.state.SharedState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/**
 * The desktop start of the real game, in a window under Xvfb, with every message it sends kept.
 * Settings and the save file live under target/, which the tests run in.
 */
public final class DesktopGame extends DesktopLauncher {

    public final List<Object[]> messages = new CopyOnWriteArrayList<>();
    private final Thread thread;

    private DesktopGame() {
        final Lwjgl3ApplicationConfiguration config = config();
        // Settings go under test-prefs/ in the working directory.
        config.setPreferencesConfig("test-prefs/", Files.FileType.Local);
        // Cleared so that onGl waits for this run's application instead of posting to one that has
        // closed.
        Gdx.app = null;
        // Lwjgl3Application runs its loop inside the constructor until the window closes, so it
        // gets its own thread.
        thread = new Thread(() -> new Lwjgl3Application(game, config));
        thread.start();
    }

    /** Starts a new run of the program, with the settings and the save file of an earlier one. */
    public static DesktopGame restart() {
        // Static state outlives a run in the same JVM, so it is reset before each start.
        SharedState.getInstance().enabled = false;
        DrunkDrivingGame.adsEnabled = true;
        return new DesktopGame();
    }

    /** Starts as on a new install. */
    public static DesktopGame start() {
        // Removing both folders drops whatever earlier runs left there.
        delete(new File("test-prefs"));
        delete(new File("bin"));
        return restart();
    }

    private static void delete(final File file) {
        // listFiles is null for a missing path or a plain file. Children go first because a folder
        // must be empty to be deleted. Failures are ignored.
        final File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    @Override
    public void send(final MessageType msgId, final Object... objs) {
        // Index 0 holds the type; the payload follows from index 1.
        final Object[] message = new Object[objs.length + 1];
        message[0] = msgId;
        System.arraycopy(objs, 0, message, 1, objs.length);
        messages.add(message);
        super.send(msgId, objs);
    }

    /** The payloads of the messages of this type sent so far. */
    public List<Object[]> sent(final MessageType type) {
        // Whole messages are returned, with the type still at index 0.
        final List<Object[]> found = new ArrayList<>();
        for (Object[] message : messages) {
            if (message[0] == type) {
                found.add(message);
            }
        }
        return found;
    }

    /** Runs on the render thread and gives back what it gives. */
    public <T> T onGl(final Callable<T> task) throws Exception {
        // Waits until this run's application has set Gdx.app.
        while (Gdx.app == null) {
            Thread.sleep(20);
        }
        final CompletableFuture<T> result = new CompletableFuture<>();
        // The task runs in a later frame. get hands its exception back wrapped, and fails with a
        // timeout after 20 s.
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return result.get(20, TimeUnit.SECONDS);
    }

    /** Waits, frame by frame, until the condition holds. */
    public void await(final Callable<Boolean> condition, final long millis) throws Exception {
        final long end = System.currentTimeMillis() + millis;
        while (!onGl(condition)) {
            // The condition is checked once even when millis is 0.
            assertTrue("waited " + millis + " ms", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    public void awaitScreen(final Class<?> screen) throws Exception {
        await(() -> screen.isInstance(game.getScreen()), 15000);
    }

    /** A tap on the actor's centre, given to the current input processor as the window gives it. */
    public void tap(final Actor actor) throws Exception {
        // The centre goes from actor to stage to window coordinates, whose y grows downwards as
        // touchDown expects.
        final Vector2 point = onGl(() -> actor.getStage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2))));
        tap(point.x, point.y);
    }

    /** A tap at window coordinates. */
    public void tap(final float x, final float y) throws Exception {
        // Down and up go in separate frames, and the coordinates are cut to whole pixels.
        onGl(() -> Gdx.input.getInputProcessor().touchDown((int) x, (int) y, 0, Input.Buttons.LEFT));
        onGl(() -> Gdx.input.getInputProcessor().touchUp((int) x, (int) y, 0, Input.Buttons.LEFT));
    }

    public void backspace() throws Exception {
        onGl(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.DEL));
    }

    /** Waits for the window to close. */
    public boolean closed(final long millis) throws InterruptedException {
        // True once the application thread has ended within the wait.
        thread.join(millis);
        return !thread.isAlive();
    }

    public void exit() throws Exception {
        if (thread.isAlive()) {
            // exit ends the render loop, which lets the application constructor on the thread
            // return.
            Gdx.app.exit();
            assertTrue(closed(10000));
        }
    }
}
