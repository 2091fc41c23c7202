/*
 * Plays sounds from the AudioState slots and releases sounds held in its own map. playSound gates
 * each slot by type: type 4 follows the music toggle and any other type follows the sound toggle.
 */
package com.cynodex.audio;

import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

public final class SoundPlayer {
    private static final HashMap<Integer, Sound> sounds = new HashMap<>();

    public static void preload(final int... resources) {

    }

    public static void playSound(final int res) {
        if (AudioState.soundEnabled && AudioState.soundTypes[res] != 4 || AudioState.musicEnabled && AudioState.soundTypes[res] == 4) {
            AudioState.sounds[res].play();
        }
    }

    public static void dispose() {
        for (final Sound sound : sounds.values()) {
            sound.dispose();
        }
        // Clearing after disposal means a second dispose call finds nothing to release again.
        sounds.clear();
    }

}
