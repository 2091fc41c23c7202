/*
 * Base Android activity that owns a GameHelper and forwards the activity lifecycle to it. The
 * helper is created lazily with the client flags, set up in onCreate, started and stopped with the
 * activity, and given activity results. Auto-connect on start is off, so a connection begins only
 * through signIn. isSignedIn, signIn and signOut read the helper field directly, so onCreate must
 * have run before they are called.
 */
package com.cynodex.drunk_driving.gameservices;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.example.games.basegameutils.GameHelper;

public abstract class GoogleGameActivity extends FragmentActivity implements GameHelper.GameHelperListener
{

    private GameHelper helper;
    private int clientFlags = 1;
    private boolean signInRequested = false;

    protected GoogleGameActivity()
    {
    }

    protected GoogleGameActivity(int pGoogleFlags)
    {
        clientFlags = pGoogleFlags;
    }

    public final GameHelper getHelper()
    {
        if (helper == null)
        {
            helper = new GameHelper(this, clientFlags);
            // With auto-connect disabled, starting the activity does not sign the user in on its
            // own.
            helper.setConnectOnStart(false);
        }
        return helper;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (helper == null)
        {
            // Creates the helper if no earlier getHelper call has, so that setup below has an
            // instance to work on.
            getHelper();
        }
        helper.setup(this);
    }

    protected void onStart()
    {
        super.onStart();
        helper.onStart(this);
    }

    protected void onStop()
    {
        super.onStop();
        helper.onStop();
    }

    protected void onActivityResult(int request, int response, Intent data)
    {
        super.onActivityResult(request, response, data);
        // Passes the result to the helper so it can finish a sign-in that needed a resolution
        // screen.
        helper.onActivityResult(request, response);
    }

    protected final boolean isSignedIn()
    {
        return helper.isSignedIn();
    }

    protected final void signIn()
    {
        helper.beginUserInitiatedSignIn();
    }

    protected final void signOut()
    {
        helper.signOut();
    }

}
