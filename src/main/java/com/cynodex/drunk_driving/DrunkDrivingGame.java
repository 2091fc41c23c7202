/*
 * Sets up the game once libGDX starts it: audio first, muted as the saved music and sound settings
 * say, then the assets, the saved data and the achievement tracker, and last the splash screen.
 * The messenger passed in is how game code reaches the platform. The getters hand the shared
 * objects to whoever holds the game.
 */
package com.cynodex.drunk_driving;

import com.badlogic.gdx.Game;
import com.cynodex.audio.AudioState;
import com.cynodex.drunk_driving.achievements.AchievementTracker;
import com.cynodex.drunk_driving.assets.GameAssets;
import com.cynodex.drunk_driving.menu.SplashScreen;
import com.cynodex.drunk_driving.save.SaveManager;
import com.cynodex.messaging.Marker;
import com.cynodex.messaging.MessageListener;

/**
 * The game: owns the assets, the saved data and the achievement tracker, and sends its messages to
 * the platform through the messenger.
 */
public final class DrunkDrivingGame extends Game implements Marker {

    /** True until a purchase removes the ads. */
    public static boolean adsEnabled = true;

    private final MessageListener messenger;
    private GameAssets assets;
    private SaveManager saveManager;
    private AchievementTracker scoreboard;

    public DrunkDrivingGame(final MessageListener messenger) {
        this.messenger = messenger;
    }

    @Override
    public void create() {
        // Both settings default to on, so a fresh install starts with music and sound.
        AudioState.initMusic(1);
        AudioState.initSounds(2);
        if (!GameUtil.isMusicOn()) {
            AudioState.disableMusic();
        }
        if (!GameUtil.isSoundOn()) {
            AudioState.disableSound();
        }
        assets = new GameAssets();
        // Loaded right after it is built, before the achievement tracker and the first screen are
        // created.
        saveManager = new SaveManager(this, false);
        saveManager.load();
        scoreboard = new AchievementTracker(this);
        setScreen(new SplashScreen(this));
    }

    @Override
    public void dispose() {
        // Game.dispose hides the current screen first, so the screen is done before the assets are
        // freed.
        super.dispose();
        assets.dispose();
    }

    public MessageListener getMessenger() {
        return messenger;
    }

    public GameAssets getAssets() {
        return assets;
    }

    public SaveManager getSaveManager() {
        return saveManager;
    }

    public AchievementTracker getScoreboard() {
        return scoreboard;
    }
}
