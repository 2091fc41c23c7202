/*
 * A scene actor that shades the screen with translucent black by switching from the sprite batch
 * to a shape renderer for one filled rectangle.
 */
package com.cynodex.drunk_driving.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class DimOverlay extends Actor {
    private final ShapeRenderer renderer = new ShapeRenderer();
    private final boolean enabled;
    public DimOverlay() {
        enabled = false;
    }
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // The batch must end before the ShapeRenderer begins, because both issue their own draw
        // calls.
        batch.end();
        // Sharing the batch projection puts the rectangle in the same coordinates as the other
        // actors.
        renderer.setProjectionMatrix(batch.getProjectionMatrix());
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        renderer.begin(ShapeType.Filled);
        renderer.setColor(0f, 0f, 0f, 0.7f);
        // The rectangle covers a fixed 720 by 1280 area from the origin at 70% black, no matter
        // where the actor is positioned.
        renderer.rect(0f, 0f, 720f, 1280f);
        renderer.end();
        // The batch restarts so the stage can draw the actors after this one.
        batch.begin();
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }
}
