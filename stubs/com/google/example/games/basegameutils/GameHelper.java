package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.games.Games;

/**
 * Stand-in for the game-services sign-in helper: signed out at first, signed in when asked and
 * signed out when asked, at once and with no account screens.
 */
public final class GameHelper {

    /**
     * The sign-in helper's listener; the activity registers itself as one and nothing more is
     * asked of it.
     */
    public interface GameHelperListener {
    }

    private final Games.Client client = new Games.Client();
    private boolean connectOnStart = true;
    private boolean signedIn;

    /**
     * Both arguments are ignored here; the real helper keeps the activity and builds its client
     * from the flags.
     */
    public GameHelper(Activity activity, int clientFlags) {
    }

    /** Whether onStart signs in by itself. */
    public void setConnectOnStart(boolean connectOnStart) {
        this.connectOnStart = connectOnStart;
    }

    /** Registers the listener; sign-in ends at once here, so there is nothing to tell it. */
    public void setup(GameHelperListener listener) {
    }

    public void onStart(Activity activity) {
        if (connectOnStart) {
            beginUserInitiatedSignIn();
        }
    }

    /** The session is kept. */
    public void onStop() {
    }

    /** Sign-in ends at once here, so no result is awaited. */
    public void onActivityResult(int request, int response) {
    }

    /** The client that Games takes. */
    public Games.Client getApiClient() {
        return client;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void beginUserInitiatedSignIn() {
        signedIn = true;
    }

    public void signOut() {
        signedIn = false;
    }
}
