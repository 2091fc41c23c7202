/*
 * Fires once after the splash delay and marks the splash screen ready. Switching screens is left
 * to SplashScreen.updateStage.
 */
package com.cynodex.drunk_driving.menu;

import com.badlogic.gdx.utils.Timer.Task;

/**
 * Splash timer task (private)
 */
final class SplashTimerTask extends Task {

    private SplashScreen splashScreen;
    SplashTimerTask(SplashScreen splashScreen)
    {
        super();
        this.splashScreen = splashScreen;
    }
    
    @Override
    public void run() {
        splashScreen.ready = true;
    }

}
