/*
 * Shows Android alert dialogs for billing result codes and holds static controls for the single
 * music slot in AudioState. Each music method checks the same gate before touching the music: a
 * slot whose type is 3 follows the sound toggle, and any other type follows the music toggle. If
 * the gate is closed, the call does nothing, and isMusicPlaying reports false.
 */
package com.cynodex.audio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class BillingDialogs {

    private transient String titles[] = new String[] { "Google Play", "Google Play", "Google Play", "Google Play",
            "Google Play", "Google Play", "Google Play", "Google Play", "Google Play", "Google Play", "Google Play",
    };
    /**
     * Indexed by code minus one, so index 0 (code 1) is never shown.
     */
    private transient String messages[] = new String[] { "Success.", "User pressed back or canceled a dialog.",
            "Please link your account to Google Play.", "Requested product is not available for purchase.",
            "Sorry! The app can\ufffdt be launched. Try again later.",
            "Ups! Something is going wrong. Please restart the app.",
            "Failure to purchase since item is already owned.",
            "Failure to consume since item is not owned.",
            "There was an error in the connection with the Market. Please try again or update the new Market version.",
            "Oops! Something is going wrong. Try again later.", };

    private transient DialogInterface.OnClickListener listeners[] = new DialogInterface.OnClickListener[] { null, null, null, null, null, null, null, null, null, null, };
    private final transient Activity activity;

    public BillingDialogs(final Activity activity) {
        this.activity = activity;
    }

    /**
     * Codes 0 and 1 show nothing; codes 2 to 10 index the parallel arrays at code minus one, so
     * code 3 shows the third message, about linking an account. Any other code falls outside the
     * ten-entry message array and throws.
     */
    public void showErrorDialog(final int code) {
        if (code != 0 && code != 1) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(messages[code - 1]);
            builder.setTitle(titles[code - 1]);
            builder.setIcon(android.R.drawable.stat_sys_warning);
            // The listener entries are all null, so OK only closes the dialog.
            builder.setPositiveButton("OK", listeners[code - 1]);
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }

    public static boolean isMusicPlaying(final int soundObject) {
        // For example, with music disabled and sound enabled, a type-3 slot still reports its
        // playing state, while a type-0 slot returns false.
        if (AudioState.musicEnabled && AudioState.musicTypes[0] != 3
                || AudioState.soundEnabled && AudioState.musicTypes[0] == 3) {
            return AudioState.musics[0].isPlaying();
        }
        return false;
    }

    public static void playMusic(final int soundObject) {
        if (AudioState.musicEnabled && AudioState.musicTypes[0] != 3
                || AudioState.soundEnabled && AudioState.musicTypes[0] == 3) {
            AudioState.musics[0].play();
        }
    }

    public static void setMusicLooping(final int soundObject, final boolean looping) {
        if (AudioState.musicEnabled && AudioState.musicTypes[0] != 3
                || AudioState.soundEnabled && AudioState.musicTypes[0] == 3) {
            AudioState.musics[0].setLooping(true);
        }
    }

    public static void stopMusic(final int soundObject) {
        if (AudioState.musicEnabled && AudioState.musicTypes[0] != 3
                || AudioState.soundEnabled && AudioState.musicTypes[0] == 3) {
            AudioState.musics[0].stop();
        }
    }

}
