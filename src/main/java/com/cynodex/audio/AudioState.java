/*
 * Shared audio state read by BillingDialogs and SoundPlayer: music and sound objects sit in
 * parallel arrays with an int type per slot, plus two toggles. The init methods allocate the
 * arrays, so they must run before any set or play call, which would otherwise dereference null.
 * Music uses a single slot at index 0; sounds use the index passed in. Both toggles start enabled.
 */
package com.cynodex.audio;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public final class AudioState {

    static Music[] musics;
    static int[] musicTypes;
    static Sound[] sounds;
    static int[] soundTypes;

    /**
     * Package-private so the players in this package read the toggles directly rather than through
     * the getters.
     */
    static boolean soundEnabled = true;
    static boolean musicEnabled = true;

    public static void setMusic(Music newMusic, int id, int index) {
        musics[0] = newMusic;
        musicTypes[0] = id;
    }

    /**
     * The index must be below the array length set by initSounds, or the store throws.
     */
    public static void setSound(Sound newSound, int id, int index) {
        sounds[index] = newSound;
        soundTypes[index] = id;
    }

    public static void disableMusic() {
        musicEnabled = false;
    }

    public static void disableSound() {
        soundEnabled = false;
    }

    public static void enableMusic() {
        musicEnabled = true;
    }

    public static void enableSound() {
        soundEnabled = true;
    }

    public static void initMusic(int musicCount) {
        musics = new Music[1];
        musicTypes = new int[1];
    }

    public static void initSounds(int soundCount) {
        sounds = new Sound[2];
        soundTypes = new int[2];
    }

    public static boolean isMusicEnabled() {
        return musicEnabled;
    }

    public static boolean isSoundEnabled() {
        return soundEnabled;
    }
}
