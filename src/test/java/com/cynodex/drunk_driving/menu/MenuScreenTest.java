/*
 * Desktop tests of the menu that run the real game in a window and act as a player would: they tap
 * actors through the input processor, read back stage actors, settings and the frame buffer, and
 * count the messages the game sends. Several tests restart the game to check that settings and
 * promo state carry into the next run, while start wipes them as on a new install.
 */
package com.cynodex.drunk_driving.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.ScreenUtils;
import com.cynodex.audio.AudioState;
import com.cynodex.audio.BillingDialogs;
import com.cynodex.drunk_driving.DesktopGame;
import com.cynodex.drunk_driving.GameUtil;
import com.cynodex.drunk_driving.DrunkDrivingGame;
import com.cynodex.drunk_driving.assets.GameAssets;
import com.cynodex.messaging.MessageType;
import com.cynodex.pair.Pair;
import com.cynodex.promo.PromoServer;
import com.sun.net.httpserver.HttpServer;
import com.cynodex.ui.ActionButton;
import com.cynodex.ui.AnimatedActor;
import com.cynodex.ui.ButtonState;
import com.cynodex.ui.RegionActor;
import org.junit.After;
import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.*;

public class MenuScreenTest {
    private DesktopGame run;

    @After
    public void exit() throws Exception {
        // A test that fails before starting leaves run null, so there is nothing to close.
        if (run != null) {
            run.exit();
        }
    }

    private MenuScreen menu() {
        return (MenuScreen) run.game.getScreen();
    }

    @Test
    public void logoForThreeSecondsThenTheMenuWithMusic() throws Exception {
        final long start = System.currentTimeMillis();
        run = DesktopGame.start();
        run.awaitScreen(SplashScreen.class);
        run.awaitScreen(MenuScreen.class);
        // Timed from before the start, the splash must have held the game for at least three
        // seconds.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertTrue(run.onGl(() -> {
            boolean title = false;
            boolean banner = false;
            for (Actor actor : menu().getStage().getActors()) {
                // The title is found by its text, the banner as a region actor above y 640, the
                // middle of the 1280-high world, with the banner region's width.
                title |= actor instanceof Label && ((Label) actor).getText().toString().equals("Drunk Driving");
                banner |= actor instanceof RegionActor && ((RegionActor) actor).getY() > 640
                        && actor.getWidth() == menu().getAssets().banner.getRegionWidth();
            }
            return title && banner;
        }));
        assertTrue(run.onGl(() -> menu().playButton.getStage() != null
                && menu().removeAdsButton.getParent() == menu().leaderboardButton.getParent()));
        assertTrue(run.onGl(() -> BillingDialogs.isMusicPlaying(0)));
    }

    @Test
    public void musicAndSoundTogglesAreKeptForTheNextStart() throws Exception {
        run = DesktopGame.start();
        run.awaitScreen(MenuScreen.class);
        // One tap on each toggle turns it off, stops music and sound, and writes both settings.
        run.tap(run.onGl(() -> menu().musicToggle));
        run.tap(run.onGl(() -> menu().soundToggle));
        assertEquals(ButtonState.DISABLED, run.onGl(() -> menu().musicToggle.getState()));
        assertEquals(ButtonState.DISABLED, run.onGl(() -> menu().soundToggle.getState()));
        assertFalse(run.onGl(() -> BillingDialogs.isMusicPlaying(0) || AudioState.isSoundEnabled()));
        assertFalse(run.onGl(() -> GameUtil.isMusicOn() || GameUtil.isSoundOn()));
        run.exit();

        // restart keeps the settings folder, so the new run must come up muted with both toggles
        // still off; one tap turns music back on and saves it.
        run = DesktopGame.restart();
        run.awaitScreen(MenuScreen.class);
        assertEquals(ButtonState.DISABLED, run.onGl(() -> menu().musicToggle.getState()));
        assertEquals(ButtonState.DISABLED, run.onGl(() -> menu().soundToggle.getState()));
        assertFalse(run.onGl(() -> AudioState.isMusicEnabled() || AudioState.isSoundEnabled()));
        run.tap(run.onGl(() -> menu().musicToggle));
        assertEquals(ButtonState.NORMAL, run.onGl(() -> menu().musicToggle.getState()));
        assertTrue(run.onGl(() -> BillingDialogs.isMusicPlaying(0) && GameUtil.isMusicOn()));
    }

    @Test
    public void removeAdsAsksForThePurchaseAndThePurchaseShrinksTheButtonAway() throws Exception {
        run = DesktopGame.start();
        run.awaitScreen(MenuScreen.class);
        // The menu asks for the banner once as it opens.
        assertEquals(1, run.sent(MessageType.MSG_LOAD_ADS).size());
        run.tap(run.onGl(() -> menu().removeAdsButton));
        // On the desktop the purchase message is only printed, so ads stay on; the test then hands
        // the menu the answer the Android launcher sends after a purchase.
        assertEquals("dd_remove_ads", run.sent(MessageType.MSG_RUN_PURCHASE_MODULE).get(0)[1]);
        assertTrue(DrunkDrivingGame.adsEnabled);
        run.onGl(() -> {
            menu().handleMessage(MessageType.MSG_CLOSE_PURCHASE_MODULE, "dd_remove_ads");
            return null;
        });
        // That answer makes the menu hide the banner once and shrink the button until its x scale
        // is zero.
        assertEquals(1, run.sent(MessageType.MSG_UNLOAD_ADS).size());
        run.await(() -> menu().removeAdsButton.getScaleX() == 0, 2000);
    }

    @Test
    public void playOpensThePlayScreen() throws Exception {
        run = DesktopGame.start();
        run.awaitScreen(MenuScreen.class);
        run.tap(run.onGl(() -> menu().playButton));
        run.awaitScreen(PlayScreen.class);
    }

    @Test
    public void theOverlayIsDrawnInTheColorItIsGiven() throws Exception {
        run = DesktopGame.start();
        run.awaitScreen(MenuScreen.class);
        // A pixel left of the play button, where only the overlay shows, under the menu's dim.
        final byte[] pixel = run.onGl(() -> {
            // An opaque blue overlay, rendered once by hand so that the frame buffer holds it when
            // read.
            menu().setOverlay(0, 0, 255, 255);
            menu().render(0);
            return ScreenUtils.getFrameBufferPixels(20, 400, 1, 1, false);
        });
        // The bytes are signed, hence the 0xff masks; blue need only pass 60 because of the dim,
        // while red and green stay near zero.
        assertTrue((pixel[0] & 0xff) < 10 && (pixel[1] & 0xff) < 10 && (pixel[2] & 0xff) > 60);
    }

    @Test
    public void actorsStandWhereTheyAreGivenAndRunTheirFramesAtTheGivenPace() throws Exception {
        run = DesktopGame.start();
        run.awaitScreen(MenuScreen.class);
        run.onGl(() -> {
            final GameAssets assets = menu().getAssets();
            final RegionActor cone = new RegionActor(30, 40, assets.cone);
            assertEquals(30, cone.getX(), 0);
            assertEquals(40, cone.getY(), 0);
            assertEquals(assets.cone.getRegionWidth(), cone.getWidth(), 0);
            // Actors built without a region, or with null, have zero size.
            assertEquals(0, new RegionActor().getWidth(), 0);
            assertEquals(0, new RegionActor(null).getHeight(), 0);
            // Every ActionButton constructor form must place the button at the given y.
            assertEquals(40, new ActionButton(30, 40, assets.play).getY(), 0);
            assertEquals(40, new ActionButton(30, 40, assets.play, null).getY(), 0);
            assertEquals(40, new ActionButton(30, 40, assets.musicFrames).getY(), 0);

            final AnimatedActor car = new AnimatedActor(30, 40, 100, assets.carFrames);
            assertEquals(30, car.getX(), 0);
            assertEquals(40, car.getY(), 0);
            final int[] ends = {0};
            car.setCallback(() -> ends[0]++);
            // Four frames of 100 ms end at 0.4 s.
            car.act(0.3f);
            assertEquals(0, ends[0]);
            // 0.3 plus 0.2 makes 0.5 s, past the 0.4 s end, so the callback has run once.
            car.act(0.2f);
            assertEquals(1, ends[0]);
            return null;
        });
    }

    @Test
    public void backspaceOnTheMenuQuits() throws Exception {
        run = DesktopGame.start();
        run.awaitScreen(MenuScreen.class);
        // Backspace on the menu exits the app, so the window thread must end within ten seconds.
        run.backspace();
        assertTrue(run.closed(10000));
    }

    /** The popup once it has popped in and its buttons work. */
    private Group promo() throws Exception {
        // Ready once the popup exists and runs no actions, so its pop-in is over and taps reach
        // its buttons.
        run.await(() -> popup() != null && popup().getActions().size == 0, 5000);
        return run.onGl(this::popup);
    }

    private Group popup() {
        for (Actor actor : menu().getStage().getActors()) {
            // The popup is told apart from other groups by a PromoCloseButton as its last child.
            if (actor instanceof Group && ((Group) actor).getChildren().size > 0
                    && ((Group) actor).getChildren().peek() instanceof PromoCloseButton) {
                return (Group) actor;
            }
        }
        return null;
    }

    @Test
    public void thePromoPopsInOnLaterRunsUntilItsImageOpensTheStorePage() throws Exception {
        final Pair setting = PromoServer.fetch();
        // Serves the promo image on the loopback address at the port and path of the URL the promo
        // setting names, so the popup can load it.
        final HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), new URL(setting.second).getPort()), 0);
        final byte[] image = Files.readAllBytes(Paths.get("../promo/promo.png"));
        server.createContext(new URL(setting.second).getPath(), exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        try {
            run = DesktopGame.start();
            run.awaitScreen(MenuScreen.class);
            // A fresh install asks for no promo on its first run.
            assertTrue(run.sent(MessageType.MSG_PROMO_OBJECT).isEmpty());
            run.exit();

            run = DesktopGame.restart();
            run.awaitScreen(MenuScreen.class);
            final Group popup = promo();
            // Tapping the second child closes the popup without opening the store; going back to
            // the menu in the same run must not ask for the promo again.
            run.tap(run.onGl(() -> popup.getChildren().get(1)));
            run.await(() -> popup.getStage() == null, 2000);
            run.tap(run.onGl(() -> menu().playButton));
            run.awaitScreen(PlayScreen.class);
            run.backspace();
            run.awaitScreen(MenuScreen.class);
            assertEquals(1, run.sent(MessageType.MSG_PROMO_OBJECT).size());
            assertTrue(run.sent(MessageType.MSG_OPEN_GOOGLE_PLAY_URL).isEmpty());
            run.exit();

            run = DesktopGame.restart();
            run.awaitScreen(MenuScreen.class);
            final Group second = promo();
            // The first child, the image, opens the promoted game's store page and stores its id
            // as the opened promo.
            run.tap(run.onGl(() -> second.getChildren().get(0)));
            assertEquals(setting.first, run.sent(MessageType.MSG_OPEN_GOOGLE_PLAY_URL).get(0)[1]);
            assertEquals(setting.first, run.onGl(() -> GameUtil.getOpenedPromoId()));
            run.await(() -> second.getStage() == null, 2000);
            run.exit();

            run = DesktopGame.restart();
            run.awaitScreen(MenuScreen.class);
            // On the run after that the promo is still asked for once, but within a second no
            // analytics event has been sent.
            Thread.sleep(1000);
            assertEquals(1, run.sent(MessageType.MSG_PROMO_OBJECT).size());
            assertTrue(run.sent(MessageType.MSG_GOOGLE_ANALYTICS_EVENT).isEmpty());
        } finally {
            server.stop(0);
        }
    }
}
