/*
 * End-to-end JUnit tests that start the desktop game, go from the menu into PlayScreen and play it
 * by simulated taps, back-key presses and direct moves of the car's physics body. Every read or
 * write of screen state goes through run.onGl, while run.await polls a condition until a timeout
 * in milliseconds. Outgoing platform requests are checked through run.sent, which lists the
 * argument arrays sent under a message type. Each test builds its own game with toPlay, and exit()
 * closes it afterwards.
 */
package com.cynodex.drunk_driving.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Body;
import com.cynodex.drunk_driving.DesktopGame;
import com.cynodex.drunk_driving.GameUtil;
import com.cynodex.drunk_driving.achievements.Achievement;
import com.cynodex.drunk_driving.achievements.LeaderboardId;
import com.cynodex.messaging.MessageType;
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

public class PlayScreenTest {
    private DesktopGame run;

    @After
    public void exit() throws Exception {
        // Runs after every test; in the best-score test this closes the second game, because the
        // first was already closed inside the test.
        run.exit();
    }

    private PlayScreen play() {
        // The cast holds only while PlayScreen is the current screen, so call this only after
        // toPlay or awaitScreen(PlayScreen.class).
        return (PlayScreen) run.game.getScreen();
    }

    private void toPlay(final boolean newInstall) throws Exception {
        // true starts a fresh game; the best-score test passes false on its second start so that
        // the saved best score can be checked across starts.
        run = newInstall ? DesktopGame.start() : DesktopGame.restart();
        run.awaitScreen(MenuScreen.class);
        run.tap(run.onGl(() -> ((MenuScreen) run.game.getScreen()).playButton));
        run.awaitScreen(PlayScreen.class);
    }

    /** The first touch, on the left half, and the run under way. */
    private void drive() throws Exception {
        run.tap(100, 400);
        // Waits up to 5000 ms for more than 3 units of distance, so the run is truly moving before
        // a test crashes it.
        run.await(() -> play().distance > 3, 5000);
    }

    /** Puts the car against the road's left edge and waits for the game-over panel. */
    private void crashOnTheEdge() throws Exception {
        run.onGl(() -> {
            final Body car = play().car.getBody();
            // Only x changes, to 0.1, and y and angle are kept; the lambda returns null because
            // onGl must return a value.
            car.setTransform(0.1f, car.getPosition().y, car.getAngle());
            return null;
        });
        run.await(() -> play().gameOverGroup.isVisible(), 5000);
    }

    @Test
    public void theFirstTouchStartsTheRunAndEachHalfSteersItsWay() throws Exception {
        toPlay(true);
        assertTrue(run.onGl(() -> play().startGroup.isVisible() && !play().distanceLabel.isVisible()));
        // x=400 is the right half, and this first tap both starts the run and sets a negative
        // turnSpeed; the tap at x=50 then makes it positive.
        run.tap(400, 400);
        assertTrue(run.onGl(() -> play().started && !play().startGroup.isVisible() && play().distanceLabel.isVisible()));
        assertTrue(run.onGl(() -> play().turnSpeed < 0));
        run.tap(50, 400);
        assertTrue(run.onGl(() -> play().turnSpeed > 0));
        run.await(() -> play().distance > 3, 5000);
        // The label must equal the distance cut to an int, for example 7.8 is shown as "7".
        assertTrue(run.onGl(() -> play().getCamera().position.y > 640
                && play().distanceLabel.getText().toString().equals(String.valueOf((int) play().distance))));
    }

    @Test
    public void aCrashShowsGameOverSubmitsTheScoreAndKeepsTheBestAcrossStarts() throws Exception {
        toPlay(true);
        drive();
        crashOnTheEdge();
        final int meters = run.onGl(() -> (int) play().distance);
        assertEquals("METERS: " + meters, run.onGl(() -> play().metersLabel.getText().toString()));
        assertEquals("BEST: " + meters, run.onGl(() -> play().bestLabel.getText().toString()));
        // In the argument array, index 1 holds the leaderboard id and index 2 holds the score as a
        // Long.
        final Object[] score = run.sent(MessageType.MSG_SUBMIT_SCORE).get(0);
        assertEquals(LeaderboardId.LEAD_SCORES.getId(), score[1]);
        assertEquals((long) meters, ((Long) score[2]).longValue());
        assertEquals(1, run.sent(MessageType.MSG_ADS_INTERSTITIAL).size());
        final String file = run.onGl(() -> Gdx.files.local("bin/data.json").readString());
        // The text of the saved file must match the value that GameUtil.getSetting returns for key
        // "80".
        assertEquals(file, run.onGl(() -> GameUtil.getSetting("80")));
        run.exit();

        // With the file deleted, the best label must still show the larger of the two runs, so the
        // best score has to survive without that file.
        new java.io.File("bin/data.json").delete();
        toPlay(false);
        drive();
        crashOnTheEdge();
        assertEquals("BEST: " + Math.max(meters, run.onGl(() -> (int) play().distance)),
                run.onGl(() -> play().bestLabel.getText().toString()));
    }

    @Test
    public void fallingBehindTheCameraCrashes() throws Exception {
        toPlay(true);
        drive();
        run.onGl(() -> {
            final Body car = play().car.getBody();
            car.setTransform(car.getPosition().x, car.getPosition().y - 12, car.getAngle());
            return null;
        });
        run.await(() -> play().gameOverGroup.isVisible(), 5000);
        // No contacts are allowed, so the game over here comes from falling 12 units behind the
        // camera and not from a collision.
        assertEquals(0, run.onGl(() -> play().world.getContactCount()).intValue());
    }

    @Test
    public void distanceAchievementsGoOutOncePerRun() throws Exception {
        toPlay(true);
        drive();
        run.onGl(() -> play().distance = 2600);
        // A distance of 2600 must send exactly three unlocks, the third for 2500; the 300 ms sleep
        // then checks that none repeat while the run goes on.
        run.await(() -> run.sent(MessageType.MSG_UNLOCK_ACHIEVEMENT).size() == 3, 5000);
        Thread.sleep(300);
        assertEquals(3, run.sent(MessageType.MSG_UNLOCK_ACHIEVEMENT).size());
        assertEquals(Achievement.ACH_DISTANCE_2_500_SCORES.getId(), run.sent(MessageType.MSG_UNLOCK_ACHIEVEMENT).get(2)[1]);
        crashOnTheEdge();
        run.tap(run.onGl(() -> play().restartButton));
        drive();
        run.onGl(() -> play().distance = 600);
        // The count is cumulative, so a fourth unlock at 600 after restarting shows that a
        // threshold already passed goes out again in a new run.
        run.await(() -> run.sent(MessageType.MSG_UNLOCK_ACHIEVEMENT).size() == 4, 5000);
    }

    @Test
    public void gameOverButtonsRestartWithoutTutorialAndSendTheirMessages() throws Exception {
        toPlay(true);
        drive();
        crashOnTheEdge();
        final String meters = run.onGl(() -> String.valueOf((int) play().distance));
        run.tap(run.onGl(() -> play().shareButton));
        assertEquals(meters, run.sent(MessageType.MSG_SHARE).get(0)[1]);
        run.tap(run.onGl(() -> play().leaderboardButton));
        run.tap(run.onGl(() -> play().achievementsButton));
        run.tap(run.onGl(() -> play().rateButton));
        run.tap(run.onGl(() -> play().removeAdsButton));
        assertEquals(1, run.sent(MessageType.MSG_OPEN_LEADERBOARD).size());
        assertEquals(1, run.sent(MessageType.MSG_OPEN_ACHIEVEMENTS).size());
        assertEquals(1, run.sent(MessageType.MSG_RATE_APPLICATION).size());
        assertEquals("dd_remove_ads", run.sent(MessageType.MSG_RUN_PURCHASE_MODULE).get(0)[1]);

        run.tap(run.onGl(() -> play().restartButton));
        // A restart must clear crashed, started and distance and leave the start panel with
        // exactly one child.
        assertTrue(run.onGl(() -> !play().crashed && !play().started && !play().gameOverGroup.isVisible()
                && play().distance == 0 && play().startGroup.getChildren().size == 1));
        drive();
        assertFalse(run.onGl(() -> play().crashed));
    }

    @Test
    public void anInterstitialOnTheFirstGameOverThenOnEveryFourthAfter() throws Exception {
        toPlay(true);
        for (int gameOver = 1; gameOver <= 6; gameOver++) {
            drive();
            crashOnTheEdge();
            // For game overs 1 to 4 the total stays at 1, and at 5 and 6 it is 2, so the second
            // interstitial comes on the fifth game over.
            assertEquals("game over " + gameOver, gameOver < 5 ? 1 : 2, run.sent(MessageType.MSG_ADS_INTERSTITIAL).size());
            run.tap(run.onGl(() -> play().restartButton));
        }
    }

    @Test
    public void backOrMinimisingPausesAndThePausePanelResumesOrQuits() throws Exception {
        toPlay(true);
        drive();
        run.backspace();
        assertTrue(run.onGl(() -> play().menuOpen && play().pauseGroup.isVisible()));
        final float y = run.onGl(() -> play().car.getBody().getPosition().y);
        Thread.sleep(200);
        // Zero tolerance: the car must not move at all during the 200 ms of pause.
        assertEquals(y, run.onGl(() -> play().car.getBody().getPosition().y), 0f);
        run.tap(run.onGl(() -> play().playButton));
        assertFalse(run.onGl(() -> play().menuOpen || play().pauseGroup.isVisible()));
        run.await(() -> play().car.getBody().getPosition().y != y, 2000);

        run.onGl(() -> {
            // Calls the game's pause() on the GL thread, as minimising would, and expects the same
            // pause panel as the back key.
            run.game.pause();
            return null;
        });
        assertTrue(run.onGl(() -> play().menuOpen && play().pauseGroup.isVisible()));
        run.tap(run.onGl(() -> play().quitButton));
        run.awaitScreen(MenuScreen.class);
    }

    @Test
    public void backBeforeTheFirstTouchOrAfterACrashReturnsToTheMenu() throws Exception {
        toPlay(true);
        // Back before any touch leaves for the menu at once, with no pause panel, and back after a
        // crash does the same.
        run.backspace();
        run.awaitScreen(MenuScreen.class);
        run.tap(run.onGl(() -> ((MenuScreen) run.game.getScreen()).playButton));
        run.awaitScreen(PlayScreen.class);
        drive();
        crashOnTheEdge();
        run.backspace();
        run.awaitScreen(MenuScreen.class);
    }
}
