/*
 * Turns touches on the play area into game input: the first touch starts the run, and every touch
 * before a crash sets the steering direction from the half of the screen that was hit.
 */
package com.cynodex.drunk_driving.menu;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.cynodex.audio.SoundPlayer;

final class TouchInputHandler extends InputAdapter {
    private PlayScreen screen;

    TouchInputHandler(PlayScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (!screen.crashed) {
            if (!screen.started) {
                // The sound plays only for the touch that starts the run.
                SoundPlayer.playSound(0);
            }
            Vector2 clickPoint = new Vector2(screenX, screenY);
            clickPoint = screen.getStage().screenToStageCoordinates(clickPoint);

            // Right half of the screen steers one way, left half the other
            screen.turnSpeed = clickPoint.x > 360f ?
                    -1
                            * Math.abs(screen.turnSpeed) :
                    Math.abs(screen.turnSpeed);
            screen.started = true;
            screen.startGroup.setVisible(false);
            screen.distanceLabel.setVisible(true);
            return true;
        }
        // After a crash the touch is not consumed and is left for other input processors.
        return false;
    }
}
