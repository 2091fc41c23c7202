/*
 * Narrows BaseScreen's game to DrunkDrivingGame and hands its assets and save manager to the
 * game's screens.
 */
package com.cynodex.drunk_driving.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cynodex.messaging.Marker;
import com.cynodex.screen.BaseScreen;
import com.cynodex.drunk_driving.DrunkDrivingGame;
import com.cynodex.drunk_driving.assets.GameAssets;
import com.cynodex.drunk_driving.save.SaveManager;

/**
 * Base screen for all game screens.
 */
public abstract class GameScreenBase extends BaseScreen {

    public GameScreenBase(Marker game, TextureRegion region) {
        // The region argument is ignored; BaseScreen always receives null.
        super(game, null);
    }

    public final DrunkDrivingGame getGame() {
        // The cast throws ClassCastException if the screen was built with a Marker that is not a
        // DrunkDrivingGame.
        return (DrunkDrivingGame) super.getGame();
    }

    public final GameAssets getAssets() {
        return getGame().getAssets();
    }

    public final SaveManager getSaveManager() {
        return getGame().getSaveManager();
    }
}
