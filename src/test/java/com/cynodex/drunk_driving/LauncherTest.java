/*
 * Robolectric tests that send each message type through the game's messenger into a real Launcher
 * and check the effect: started activities, sign-in state, the unlocks and steps the game-services
 * client recorded, tracker hits, dialogs, the ad service's log and what the current screen is
 * told. The sends run on the main thread, so each effect can be checked as soon as send returns.
 */
package com.cynodex.drunk_driving;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.cynodex.messaging.MessageType;
import com.cynodex.pair.Pair;
import com.cynodex.screen.BaseScreen;
import com.cynodex.tracking.TrackerType;
import com.android.vending.billing.BillingService;
import com.google.android.gms.games.Games;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private Launcher launcher;
    private ShadowActivity shadow;

    @Before
    public void start() {
        // adsEnabled is static and survives from test to test, so each test starts with ads on.
        DrunkDrivingGame.adsEnabled = true;
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadow = shadowOf(launcher);
    }

    private BaseScreen screen() {
        final BaseScreen screen = mock(BaseScreen.class);
        // Game.setScreen resizes the new screen to Gdx.graphics' size, which has no backend here,
        // hence the mock.
        Gdx.graphics = mock(Graphics.class);
        launcher.game.setScreen(screen);
        return screen;
    }

    private Games.Client player() {
        // The client double records unlocked ids and step totals for the achievement test.
        return launcher.getHelper().getApiClient();
    }

    @Test
    public void androidStartsLauncherWhichCreatesTheGameWithItselfAsMessenger() {
        // The manifest's launch intent must name Launcher, and the game must send through this
        // very activity.
        final Intent main = launcher.getPackageManager().getLaunchIntentForPackage(launcher.getPackageName());
        assertEquals(Launcher.class.getName(), main.getComponent().getClassName());
        assertSame(launcher, launcher.game.getMessenger());
        assertNotNull(launcher.getTracker());
    }

    @Test
    public void leaderboardsSignInFirstThenOpenForResult() {
        // The first open, while signed out, only signs in and starts nothing; the 120 submitted
        // after that shows up in the scores the board opens with.
        launcher.game.getMessenger().send(MessageType.MSG_OPEN_LEADERBOARD);
        assertNull(shadow.getNextStartedActivityForResult());
        assertTrue(launcher.getHelper().isSignedIn());
        launcher.game.getMessenger().send(MessageType.MSG_SUBMIT_SCORE, "board", 120L);
        launcher.game.getMessenger().send(MessageType.MSG_OPEN_LEADERBOARD);
        final ShadowActivity.IntentForResult shown = shadow.getNextStartedActivityForResult();
        assertEquals(9002, shown.requestCode);
        assertEquals(120L, ((Map<?, ?>) shown.intent.getSerializableExtra("scores")).get("board"));
    }

    @Test
    public void achievementsSignInFirstThenOpenForResultWithWhatWasUnlocked() {
        // Sent before sign-in, this unlock must never reach the client; after sign-in the two
        // increments add up, 2 plus 3 giving 5.
        launcher.game.getMessenger().send(MessageType.MSG_UNLOCK_ACHIEVEMENT, "lost while signed out");
        launcher.game.getMessenger().send(MessageType.MSG_OPEN_ACHIEVEMENTS);
        assertNull(shadow.getNextStartedActivityForResult());
        launcher.game.getMessenger().send(MessageType.MSG_UNLOCK_ACHIEVEMENT, "first");
        launcher.game.getMessenger().send(MessageType.MSG_INCREMENT_ACHIEVEMENT, "steps", 2);
        launcher.game.getMessenger().send(MessageType.MSG_INCREMENT_ACHIEVEMENT, "steps", 3);
        launcher.game.getMessenger().send(MessageType.MSG_OPEN_ACHIEVEMENTS);
        final ShadowActivity.IntentForResult shown = shadow.getNextStartedActivityForResult();
        assertEquals(9002, shown.requestCode);
        assertTrue(player().unlocked.contains("first"));
        assertFalse(player().unlocked.contains("lost while signed out"));
        assertEquals(5, (int) player().steps.get("steps"));
    }

    @Test
    public void forcedSignInSignsInAndTheToggleSignsOutTellingTheScreen() {
        final BaseScreen screen = screen();
        // Forced sign-in signs in; each toggle then flips the state, and signing out is also
        // reported to the screen with false.
        launcher.game.getMessenger().send(MessageType.MSG_OPEN_FORCE_SIGN_IN);
        assertTrue(launcher.getHelper().isSignedIn());
        launcher.game.getMessenger().send(MessageType.MSG_OPEN_SIGN_IN);
        assertFalse(launcher.getHelper().isSignedIn());
        verify(screen).handleMessage(MessageType.MSG_CONNECT_GOOGLE_GAME_SERVICE, false);
        launcher.game.getMessenger().send(MessageType.MSG_OPEN_SIGN_IN);
        assertTrue(launcher.getHelper().isSignedIn());
    }

    @Test
    public void rateAndPromoOpenStorePagesAndShareCarriesTheDistance() {
        launcher.game.getMessenger().send(MessageType.MSG_RATE_APPLICATION);
        // Rating uses the app's own package name, the promo message the one it carries.
        assertEquals("market://details?id=com.cynodex.drunk_driving", shadow.getNextStartedActivity().getDataString());
        launcher.game.getMessenger().send(MessageType.MSG_OPEN_GOOGLE_PLAY_URL, "com.example.other");
        assertEquals("market://details?id=com.example.other", shadow.getNextStartedActivity().getDataString());
        // The distance is sent as a string and only has to appear somewhere in the shared text.
        launcher.game.getMessenger().send(MessageType.MSG_SHARE, "321");
        final Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("321"));
    }

    @Test
    public void analyticsEventsAndScreensReachTheTracker() {
        // The tracker type in the first slot is sent but not checked; the event lands as the first
        // hit and the screen as the second.
        launcher.game.getMessenger().send(MessageType.MSG_GOOGLE_ANALYTICS_EVENT, TrackerType.APP_TRACKER, "menu", "click", "rate");
        launcher.game.getMessenger().send(MessageType.MSG_GOOGLE_ANALYTICS_SCREEN, TrackerType.APP_TRACKER, "MenuScreen");
        assertEquals("rate", launcher.getTracker().hits.get(0).get("label"));
        assertEquals("click", launcher.getTracker().hits.get(0).get("action"));
        assertEquals("MenuScreen", launcher.getTracker().hits.get(1).get("screen"));
    }

    @Test
    public void unpaidTheStoreSellsNothingAndThePurchaseShowsItsErrorDialog() {
        final BaseScreen screen = screen();
        // Casting null to Object makes a one-element payload instead of a null array. With no
        // product bought the purchase fails, so the error dialog is shown and ads stay on.
        launcher.game.getMessenger().send(MessageType.MSG_OPEN_PURCHASE_MODULE, (Object) null);
        launcher.game.getMessenger().send(MessageType.MSG_RUN_PURCHASE_MODULE, "dd_remove_ads");
        assertEquals("Ups! Something is going wrong. Please restart the app.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(DrunkDrivingGame.adsEnabled);
        verify(screen, never()).handleMessage(eq(MessageType.MSG_CLOSE_PURCHASE_MODULE), any());
    }

    @Test
    public void anOwnedProductTurnsAdsOffFromTheInventoryAndFromThePurchase() {
        final BaseScreen screen = screen();
        // Marks the product owned on the billing service the launcher is bound to, so the
        // inventory query finds it.
        BillingService.bind(launcher).own("dd_remove_ads");
        launcher.game.getMessenger().send(MessageType.MSG_OPEN_PURCHASE_MODULE, (Object) null);
        assertFalse(DrunkDrivingGame.adsEnabled);
        verify(screen).handleMessage(MessageType.MSG_CLOSE_PURCHASE_MODULE, "dd_remove_ads");

        DrunkDrivingGame.adsEnabled = true;
        // A new String instance lets same() prove that the exact object from the message reaches
        // the screen, not an equal constant.
        final String product = new String("dd_remove_ads");
        launcher.game.getMessenger().send(MessageType.MSG_RUN_PURCHASE_MODULE, product);
        assertFalse(DrunkDrivingGame.adsEnabled);
        verify(screen).handleMessage(eq(MessageType.MSG_CLOSE_PURCHASE_MODULE), same(product));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void adMessagesReachTheAdService() {
        launcher.game.getMessenger().send(MessageType.MSG_LOAD_ADS);
        assertTrue(launcher.ads.bannerShown);
        launcher.game.getMessenger().send(MessageType.MSG_ADS_INTERSTITIAL);
        launcher.game.getMessenger().send(MessageType.MSG_UNLOAD_ADS);
        assertFalse(launcher.ads.bannerShown);
        // The ad service logs each request in order, so banner, interstitial and hide show up as
        // three entries.
        assertEquals(Arrays.asList("banner", "interstitial", "no banner"), launcher.ads.asked);
    }

    @Test
    public void thePromoRequestIsAnsweredToTheScreenWithThePromoThatTheSettingNames() {
        final BaseScreen screen = screen();
        launcher.game.getMessenger().send(MessageType.MSG_PROMO_OBJECT);
        final ArgumentCaptor<Pair> promo = ArgumentCaptor.forClass(Pair.class);
        // The screen gets the pair PromoServer.fetch returns, package id first and image URL
        // second.
        verify(screen).handleMessage(eq(MessageType.MSG_PROMO_OBJECT), promo.capture());
        assertEquals("com.example.promoted_game", promo.getValue().first);
        assertEquals("http://localhost:8642/promo.png", promo.getValue().second);
    }
}
