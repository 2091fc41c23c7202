package com.cynodex.drunk_driving.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.cynodex.drunk_driving.DrunkDrivingGame;
import com.cynodex.messaging.MessageListener;
import com.cynodex.messaging.MessageType;
import com.cynodex.promo.PromoServer;
import com.cynodex.screen.BaseScreen;

import java.util.Arrays;

/**
 * Starts the game on the desktop, where this class does the phone's part: it prints every message
 * that the game sends, and answers the promo request.
 */
public class DesktopLauncher implements MessageListener {

    /**
     * Created with the launcher, before main starts the application, so subclasses can reach the
     * game.
     */
    public final DrunkDrivingGame game = new DrunkDrivingGame(this);

    public static void main(final String[] args) {
        new Lwjgl3Application(new DesktopLauncher().game, config());
    }

    /** A window of the 720x1280 world's shape. */
    public static Lwjgl3ApplicationConfiguration config() {
        final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Drunk Driving");
        // This is 720x1280 scaled by 0.625.
        config.setWindowedMode(450, 800);
        return config;
    }

    @Override
    public void send(final MessageType msgId, final Object... objs) {
        System.out.println("message " + msgId + " " + Arrays.toString(objs));
        // The promo request is answered at once on the sending thread; every other message is only
        // printed.
        if (msgId == MessageType.MSG_PROMO_OBJECT) {
            ((BaseScreen) game.getScreen()).handleMessage(msgId, PromoServer.fetch());
        }
    }
}
