/*
 * Stage used by BaseScreen for its actors. BACK goes to the screen's onBackPressed and is
 * consumed. Screen points are converted through the screen's camera within the viewport's screen
 * rectangle. The converted point is stored, and hit reads it to ignore touches outside the
 * 720x1280 world. That conversion must therefore run before hit, as libGDX's touch handling does.
 * The debug color comes from the screen's tint.
 */
package com.cynodex.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.cynodex.messaging.Marker;

final class ScreenStage extends Stage {
    private BaseScreen screen;
    private Vector2 tmpCoords;
    private Vector3 tmpVec;
    private Marker game;

    ScreenStage(final BaseScreen screen, final Viewport viewport, final Marker game){
        super(viewport);
        this.tmpCoords = new Vector2();
        this.tmpVec = new Vector3();
        this.screen = screen;
        this.game = game;
    }

    @Override
    public final boolean keyDown (int keyCode){
        boolean handled = false;
        // Reporting BACK as handled keeps it from reaching the stage's focused actors.
        if (keyCode == Input.Keys.BACK){
            screen.onBackPressed();
            handled = true;
        } else {
            handled = super.keyDown(keyCode);
        }
        return handled;
    }

    // Hits are only reported while the last converted touch lies inside the 720x1280 world.
    @Override
    public final Actor hit(float stageX, float stageY, boolean touchable){
        if (tmpCoords.x >= 0f && tmpCoords.x <= 720f && tmpCoords.y >= 0f && tmpCoords.y <= 1280f){
            return super.hit(stageX, stageY, touchable);
        } else {
            return null;
        }
    }

    @Override
    public final Vector2 screenToStageCoordinates(Vector2 screenCoords){
        // Unprojecting within the viewport's screen rectangle accounts for letterbox bars; a touch
        // in a bar left of the viewport gives a negative x.
        screen.camera.unproject(tmpVec.set(screenCoords.x, screenCoords.y, 0f), getViewport().getScreenX(), getViewport().getScreenY(),
                getViewport().getScreenWidth(), getViewport().getScreenHeight());
        screenCoords.x = tmpVec.x;
        screenCoords.y = tmpVec.y;
        // The copy lets hit check the last converted point, since hit itself receives only stage
        // coordinates.
        tmpCoords.set(screenCoords);
        return screenCoords;
    }

    @Override
    public final Color getDebugColor() {
        // Debug lines take the screen's tint, which the public BaseScreen constructor sets to
        // green.
        return screen.tint;
    }
}
