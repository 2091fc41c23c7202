/*
 * Base for screens drawn in a fixed 720x1280 world through a fit viewport. Each render caps the
 * frame time, installs the screen's input multiplexer, advances the stage, and clears to the
 * stored color. It then draws, in order, the optional background, gradient and overlay, and the
 * stage last. A camera centered on the world is shared by the stage and the drawing of the
 * background and overlay. Subclasses hook in through onBackPressed, handleMessage and updateStage.
 */
package com.cynodex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.cynodex.messaging.Marker;

public abstract class BaseScreen implements Screen {

    /**
     * ScreenStage reads the tint as its debug color and uses the camera to unproject touches.
     */
    Color tint;
    OrthographicCamera camera;

    private Color overlayColor;
    private Color[] gradientColors;
    private ShapeRenderer shapeRenderer;
    private SpriteBatch batch;
    private TextureRegion background;

    private final Marker game;
    private final InputMultiplexer inputMux;
    /**
     * Stored on a 0 to 1 scale after setClearColor divides by 255; the default of all zeros clears
     * to transparent black.
     */
    private float clearRed = 0;
    private float clearGreen = 0;
    private float clearBlue = 0;
    private float clearAlpha = 0;

    private Stage stage;

    private BaseScreen(final Marker game, final TextureRegion background, Color tint, Color[] gradientColors) {
        this.game = game;

        this.tint = tint;
        this.gradientColors = null;

        inputMux = new BackKeyMultiplexer(this);

        camera = new OrthographicCamera(720f, 1280f);
        // Centering at (360, 640) puts the world origin at the bottom-left, so the visible world
        // spans 0 to 720 by 0 to 1280.
        camera.position.set(720f * 0.5f, 1280f * 0.5f, 0f);
        stage = new ScreenStage(this, new FitViewport(720f, 1280f), game);
        // Giving the stage this camera makes actors, background and overlay share one coordinate
        // system.
        stage.getViewport().setCamera(camera);

        if (background != null) {
            // A batch is created only when there is a background, and render and dispose skip a
            // null batch.
            batch = new SpriteBatch(1);
            this.background = background;
        }
    }

    public BaseScreen(final Marker game, final TextureRegion background) {
        this(game, background, Color.GREEN, null);
    }

    public void handleMessage(final Object... params){}

    public static void catchBackKey(){
        Gdx.input.setCatchBackKey(true);
    }

    public final void addInputProcessor(final InputProcessor inputProcessor){
        // Processors are appended and receive events in the order added, after the multiplexer's
        // own pointer and DEL handling.
        inputMux.addProcessor(inputProcessor);
    }

    public final void addActor(final Actor actor){
        if (actor != null){
            stage.addActor(actor);
        }
    }

    public static void removeActor(final Actor actor){
        if (actor != null){
            actor.remove();
        }
    }

    /**
     * Turns the overlay on; from then on render draws a filled 720-wide rectangle above the
     * gradient and below the stage. Components are on a 0 to 255 scale, as for the clear color.
     */
    public final void setOverlay(final float r, final float g, final float b, final float a){
        overlayColor = new Color();
        overlayColor.a = a / 255f;
        overlayColor.b = b / 255f;
        overlayColor.g = g / 255f;
        overlayColor.r = r / 255f;
    }

    public final void setClearColor(final float r, final float g, final float b, final float a){
        // For example, (255, 128, 0, 255) becomes roughly (1, 0.502, 0, 1).
        clearAlpha = a / 255f;
        clearBlue = b / 255f;
        clearGreen = g / 255f;
        clearRed = r / 255f;
    }

    /**
     * Called by BackKeyMultiplexer on DEL and by ScreenStage on BACK; it does nothing unless
     * overridden.
     */
    public void onBackPressed(){}

    @Override
    public void render(float delta){
        // After a stall, a 0.1-second frame is treated as 0.04, so actions advance at most 40 ms
        // per frame.
        delta = delta > 0.04f ? 0.04f : delta;
        // Setting this every frame ensures the visible screen's multiplexer receives input after a
        // screen switch.
        Gdx.input.setInputProcessor(inputMux);
        updateStage(delta);
        Gdx.gl.glClearColor(clearRed, clearGreen, clearBlue, clearAlpha);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (batch != null && background != null){
            // The whole window is used here; the stage's viewport update later restores the
            // letterboxed area.
            Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            batch.setProjectionMatrix(camera.combined);
            batch.begin();
            batch.draw(background, 0, 0);
            batch.end();
        }

        if (gradientColors != null){
            Gdx.gl.glViewport(0,0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            if (shapeRenderer == null){
                shapeRenderer = new ShapeRenderer();
            }
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), gradientColors[0], gradientColors[0], gradientColors[1],
                    gradientColors[1]);
            shapeRenderer.end();
        }

        if (overlayColor != null) {
            if (shapeRenderer == null) {
                shapeRenderer = new ShapeRenderer();
            }
            shapeRenderer.setProjectionMatrix(camera.combined);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(overlayColor);
            // An unbounded height covers everything above the world's bottom edge across the
            // 720-wide world.
            shapeRenderer.rect(0, 0, 720f, Integer.MAX_VALUE);
            shapeRenderer.end();
        }

        // Updating just before drawing re-applies the fit viewport after any full-window
        // glViewport calls above.
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.draw();
    }

    @Override
    public void resize(final int width, final int height){
        stage.getViewport().update(width, height);
    }

    @Override
    public void show(){}

    @Override
    public void hide(){}

    @Override
    public void pause(){}

    @Override
    public void resume(){}

    @Override
    public void dispose(){
        stage.dispose();
        if (batch != null){
            batch.dispose();
        }
        if (shapeRenderer != null){
            shapeRenderer.dispose();
        }
    }

    public Marker getGame(){
        return game;
    }
    public final OrthographicCamera getCamera(){
        return camera;
    }
    public final Stage getStage(){
        return stage;
    }
    /**
     * Overridable; runs before clearing and drawing each frame.
     */
    public void updateStage(final float delta){
        stage.act(delta);
    }
}
