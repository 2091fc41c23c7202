/*
 * Wraps the game-service calls the game uses: toggling sign-in, opening the achievements and
 * leaderboard screens, unlocking or incrementing achievements and submitting scores. Each service
 * call checks isSignedIn first and does nothing when signed out. The show methods return false in
 * that case so the caller can react. The class also holds the analytics Tracker and references to
 * the launcher and the game.
 */
package com.cynodex.drunk_driving.gameservices;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;
import com.cynodex.drunk_driving.Launcher;
import com.cynodex.drunk_driving.DrunkDrivingGame;
import com.cynodex.messaging.MessageType;
import com.cynodex.screen.BaseScreen;

public abstract class GameServicesActivity extends GoogleGameActivity
{
    private Tracker tracker;
    protected Launcher app;
    public DrunkDrivingGame game;

    public final void toggleSignIn()
    {
        if (isSignedIn())
        {
            // The active screen is cast to BaseScreen, so any other screen type throws here. That
            // screen is sent the connect message with false right after the sign-out.
            signOut();
            ((BaseScreen)game.getScreen()).handleMessage(MessageType.MSG_CONNECT_GOOGLE_GAME_SERVICE, false);
        } else
        {
            // Starts a user-initiated sign-in, whose outcome arrives later through the GameHelper
            // listener callbacks.
            signIn();
        }
    }

    public final boolean showAchievements()
    {
        if (isSignedIn())
        {
            // Both show methods use request code 9002, so onActivityResult cannot tell them apart
            // by code.
            startActivityForResult(Games.Achievements.getAchievementsIntent(getHelper().getApiClient()), 9002);
            return true;
        } else
        {
            return false;
        }
    }

    public final void unlockAchievement(String pId)
    {
        if (isSignedIn())
        {
            Games.Achievements.unlock(getHelper().getApiClient(), pId);
        }
    }

    public final void incrementAchievement(String pId, int pSteps)
    {
        if (isSignedIn())
        {
            // Adds pSteps to an incremental achievement; like the other calls it is dropped
            // silently when signed out.
            Games.Achievements.increment(getHelper().getApiClient(), pId, pSteps);
        }
    }

    public final boolean showLeaderboards()
    {
        if (isSignedIn())
        {
            startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getHelper().getApiClient()), 9002);
            return true;
        } else
        {
            return false;
        }
    }

    public final void submitScore(String pLeadeboardId, long pScore)
    {
        if (isSignedIn())
        {
            Games.Leaderboards.submitScore(getHelper().getApiClient(), pLeadeboardId, pScore);
        }
    }

    public final Tracker getTracker()
    {
        return tracker;
    }

    public final void setTracker(Tracker pTracker)
    {
        tracker = pTracker;
    }
}
