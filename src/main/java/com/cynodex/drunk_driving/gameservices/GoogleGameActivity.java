package com.cynodex.drunk_driving.gameservices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.r;

import com.google.a.a.a.a_2;
import com.google.a.a.a.c;

/**
 * Base activity that owns one helper built with clientFlags and forwards the lifecycle calls to
 * it.
 */
public abstract class GoogleGameActivity extends r implements c
{

    private a_2 helper;
    private int clientFlags = 1;
    private boolean signInRequested = false;

    protected GoogleGameActivity()
    {
    }

    protected GoogleGameActivity(int pGoogleFlags)
    {
        clientFlags = pGoogleFlags;
    }

    public final a_2 getHelper()
    {
        // Created lazily so subclasses and onCreate share a single instance.
        if (helper == null)
        {
            helper = new a_2(this, clientFlags);
            helper.a(false);
        }
        return helper;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // onCreate must run before onStart, onStop or the sign-in methods, which use helper
        // without a null check.
        if (helper == null)
        {
            getHelper();
        }
        // Registers this activity as the helper's listener.
        helper.a((c) this);
    }

    protected void onStart()
    {
        super.onStart();
        helper.a((Activity) this);
    }

    protected void onStop()
    {
        super.onStop();
        helper.c();
    }

    protected void onActivityResult(int request, int response, Intent data)
    {
        // Every activity result is forwarded, not only sign-in requests.
        super.onActivityResult(request, response, data);
        helper.a(request, response);
    }

    protected final boolean isSignedIn()
    {
        return helper.b();
    }

    protected final void signIn()
    {
        helper.e();
    }

    protected final void signOut()
    {
        helper.d();
    }

}
