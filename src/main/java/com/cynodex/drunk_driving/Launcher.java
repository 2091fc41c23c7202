/*
 * Android entry activity that builds the game with itself as messenger and turns each game message
 * into a platform action: sign-in, leaderboards and achievements, store pages, sharing, analytics
 * hits, ads and the ad-removal purchase. Messages are carried out on the UI thread. Answers the
 * game needs, a purchase that removed ads and the promo, go back to the current screen through its
 * handleMessage.
 */
package com.cynodex.drunk_driving;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cynodex.audio.BillingDialogs;
import com.cynodex.drunk_driving.billing.BillingHelper;
import com.cynodex.drunk_driving.billing.BillingResult;
import com.cynodex.drunk_driving.gameservices.GameServicesActivity;
import com.cynodex.messaging.MessageListener;
import com.cynodex.messaging.MessageType;
import com.cynodex.promo.PromoServer;
import com.cynodex.screen.BaseScreen;
import com.google.android.gms.ads.Ads;
import com.google.android.gms.analytics.Tracker;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's main activity: creates the game with itself as the messenger and carries out the
 * messages that the game sends.
 */
public class Launcher extends GameServicesActivity implements MessageListener {

    /**
     * Package-visible so that tests can read what the ad service was asked to do.
     */
    final Ads ads = new Ads();
    private BillingHelper billing;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited game field is set first, before the tracker and the billing helper exist.
        game = new DrunkDrivingGame(this);
        setTracker(new Tracker());
        billing = new BillingHelper(this);
    }

    @Override
    public void send(final MessageType msgId, final Object... objs) {
        // runOnUiThread runs the action at once when called on the UI thread and posts it
        // otherwise, so sends from the render thread are queued while sends on the main thread, as
        // in the tests, finish before send returns.
        runOnUiThread(() -> carryOut(msgId, objs));
    }

    private void carryOut(final MessageType msgId, final Object[] objs) {
        switch (msgId) {
            case MSG_OPEN_LEADERBOARD:
                // When the board can't be shown the player is only signed in; the board opens on a
                // later request.
                if (!showLeaderboards()) {
                    signIn();
                }
                break;
            case MSG_OPEN_ACHIEVEMENTS:
                if (!showAchievements()) {
                    signIn();
                }
                break;
            case MSG_UNLOCK_ACHIEVEMENT:
                // The casts fix the payload types: a String id, plus an Integer step count or a
                // Long score; any other boxed type throws ClassCastException.
                unlockAchievement((String) objs[0]);
                break;
            case MSG_INCREMENT_ACHIEVEMENT:
                incrementAchievement((String) objs[0], (Integer) objs[1]);
                break;
            case MSG_SUBMIT_SCORE:
                submitScore((String) objs[0], (Long) objs[1]);
                break;
            case MSG_OPEN_FORCE_SIGN_IN:
                if (!isSignedIn()) {
                    signIn();
                }
                break;
            case MSG_OPEN_SIGN_IN:
                // Toggles rather than only signing in, so this same message also signs a signed-in
                // player out.
                toggleSignIn();
                break;
            case MSG_RATE_APPLICATION:
                openStorePage(getPackageName());
                break;
            case MSG_OPEN_GOOGLE_PLAY_URL:
                openStorePage((String) objs[0]);
                break;
            case MSG_SHARE:
                startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "I drove " + objs[0] + " meters in Drunk Driving!"));
                break;
            case MSG_GOOGLE_ANALYTICS_EVENT:
                final Map<String, String> event = new HashMap<>();
                // Payload index 0 holds the tracker type and is passed over; category, action and
                // label sit at 1 to 3.
                event.put("category", (String) objs[1]);
                event.put("action", (String) objs[2]);
                event.put("label", (String) objs[3]);
                getTracker().send(event);
                break;
            case MSG_GOOGLE_ANALYTICS_SCREEN:
                final Map<String, String> screen = new HashMap<>();
                screen.put("screen", (String) objs[1]);
                getTracker().send(screen);
                break;
            case MSG_OPEN_PURCHASE_MODULE:
                try {
                    // Ads go off here only for a product already owned; otherwise nothing changes
                    // and the screen hears nothing.
                    if (billing.queryInventory().hasPurchase("dd_remove_ads")) {
                        removeAds("dd_remove_ads");
                    }
                } catch (JSONException e) {
                    // An unreadable answer leaves the ads on.
                }
                break;
            case MSG_RUN_PURCHASE_MODULE:
                final BillingResult result = billing.purchase((String) objs[0]);
                // On failure the response code goes to the error dialog and ads stay on; on
                // success the very product id object from the message is handed on.
                if (result.isFailure()) {
                    new BillingDialogs(this).showErrorDialog(result.getResponse());
                } else {
                    removeAds(objs[0]);
                }
                break;
            case MSG_LOAD_ADS:
                ads.showBanner();
                break;
            case MSG_UNLOAD_ADS:
                ads.hideBanner();
                break;
            case MSG_ADS_INTERSTITIAL:
                ads.showInterstitial();
                break;
            // The current screen must be a BaseScreen for the cast; it gets the fetched promo pair
            // under this same message type.
            case MSG_PROMO_OBJECT:
                ((BaseScreen) game.getScreen()).handleMessage(msgId, PromoServer.fetch());
                break;
            default:
                break;
        }
    }

    /** Ads go off, and the current screen is told which product took them away. */
    private void removeAds(final Object productId) {
        // A static flag, so it stays off for every screen until something sets it back.
        DrunkDrivingGame.adsEnabled = false;
        ((BaseScreen) game.getScreen()).handleMessage(MessageType.MSG_CLOSE_PURCHASE_MODULE, productId);
    }

    private void openStorePage(final String packageName) {
        // The market: scheme opens the store's details page for the given package id.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
