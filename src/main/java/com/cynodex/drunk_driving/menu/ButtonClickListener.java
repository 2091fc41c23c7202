/*
 * Handles taps on every game-over and pause button of a PlayScreen by comparing the tapped actor
 * with the screen's button fields, and each tap first plays sound 0. Most branches send messenger
 * requests for analytics, share, leaderboard, achievements, rating and purchase. Restart, quit and
 * play instead change the screen's package-private fields directly.
 */
package com.cynodex.drunk_driving.menu;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cynodex.audio.SoundPlayer;
import com.cynodex.messaging.MessageType;
import com.cynodex.tracking.TrackerType;

final class ButtonClickListener extends ClickListener {

    private PlayScreen screen;

    ButtonClickListener(PlayScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void clicked(final InputEvent event, float x, float y) {
        // getListenerActor is the button this listener is attached to; a null actor skips the
        // sound and every branch.
        final Actor actor = event.getListenerActor();
        if (actor != null) {
            SoundPlayer.playSound(0);
            if (actor.equals(screen.restartButton)) {
                screen.getGame().getMessenger().send(MessageType.MSG_GOOGLE_ANALYTICS_EVENT, TrackerType.APP_TRACKER,
                        "game", "click", "restart");
                // Restart disposes the old world and empties both stages so that initLevel can
                // rebuild bodies and actors with nothing left over from the finished run.
                screen.gameOverGroup.setVisible(false);
                screen.world.dispose();
                screen.getStage().clear();
                screen.uiStage.clear();
                screen.carPosition = new Vector2(0 ,0);
                screen.turnSpeed = 1;
                screen.started = false;
                screen.crashed = false;
                screen.menuOpen = false;
                screen.initLevel(false);
                // initLevel builds distanceLabel from the old distance, so the zero is written
                // into the label again here.
                screen.distance = 0;
                screen.distanceLabel.setText("0");
                screen.distanceLabel.setVisible(true);
            } else if (actor.equals(screen.shareButton)) {
                screen.getGame().getMessenger().send(MessageType.MSG_GOOGLE_ANALYTICS_EVENT, TrackerType.APP_TRACKER,
                        "game", "click", "share");
                // Shares whole metres, e.g. a distance of 123.9 is sent as "123".
                screen.getGame().getMessenger().send(MessageType.MSG_SHARE,
                        String.valueOf((int) screen.distance));
            } else if (actor.equals(screen.leaderboardButton)) {
                screen.getGame().getMessenger().send(MessageType.MSG_OPEN_LEADERBOARD);
            } else if (actor.equals(screen.achievementsButton)) {
                screen.getGame().getMessenger().send(MessageType.MSG_OPEN_ACHIEVEMENTS);
            } else if (actor.equals(screen.rateButton)) {
                screen.getGame().getMessenger().send(MessageType.MSG_GOOGLE_ANALYTICS_EVENT, TrackerType.APP_TRACKER,
                        "game", "click", "rate");
                screen.getGame().getMessenger().send(MessageType.MSG_RATE_APPLICATION);
            } else if (actor.equals(screen.removeAdsButton)) {
                screen.getGame().getMessenger().send(MessageType.MSG_GOOGLE_ANALYTICS_EVENT, TrackerType.APP_TRACKER,
                        "game", "click", "remove ads");
                // PlayScreen.handleMessage checks for this same identifier when the purchase
                // module closes.
                screen.getGame().getMessenger().send(MessageType.MSG_RUN_PURCHASE_MODULE, "dd_remove_ads");
            } else if (actor.equals(screen.quitButton)) {
                screen.menuOpen = false;
                screen.getGame().setScreen(new MenuScreen(screen.getGame()));
            } else if (actor.equals(screen.playButton)) {
                screen.getGame().getMessenger().send(MessageType.MSG_GOOGLE_ANALYTICS_EVENT, TrackerType.APP_TRACKER,
                        "game", "click", "play");
                // Clearing menuOpen lets updateStage move the car and step the physics again.
                screen.menuOpen = false;
                screen.pauseGroup.setVisible(false);
            }
        }
    }
}
