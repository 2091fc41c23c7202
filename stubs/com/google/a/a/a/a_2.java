package com.google.a.a.a;

import android.app.Activity;

import com.google.android.gms.games.Games;

/**
 * Stand-in for the game-services sign-in helper: signed out at first, signed in when asked and
 * signed out when asked, at once and with no account screens.
 */
public final class a_2 {

    private final Games.Client client = new Games.Client();
    private boolean connectOnStart = true;
    private boolean signedIn;

    public a_2(Activity activity, int clientFlags) {
    }

    /** Whether onStart signs in by itself. */
    public void a(boolean connectOnStart) {
        this.connectOnStart = connectOnStart;
    }

    /** Registers the listener; sign-in ends at once here, so there is nothing to tell it. */
    public void a(c listener) {
    }

    /** onStart. */
    public void a(Activity activity) {
        if (connectOnStart) {
            e();
        }
    }

    /** onStop: the session is kept. */
    public void c() {
    }

    /** onActivityResult: sign-in ends at once here, so no result is awaited. */
    public void a(int request, int response) {
    }

    /** The client that Games takes. */
    public Games.Client a() {
        return client;
    }

    public boolean b() {
        return signedIn;
    }

    /** Signs in. */
    public void e() {
        signedIn = true;
    }

    /** Signs out. */
    public void d() {
        signedIn = false;
    }
}
