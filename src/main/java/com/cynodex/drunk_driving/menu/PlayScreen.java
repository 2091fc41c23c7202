/*
 * Runs one endless drive in a zero-gravity Box2D world. Each updateStage pass drives the car and
 * copies the body's pose onto its sprite at 60 pixels per world unit. The same pass turns forward
 * progress into metres, scrolls the camera and steps the world, while LevelManager is updated
 * alongside. The base stage holds the car, the road and the start prompt, and uiStage, created in
 * show, holds the distance counter and the game-over and pause panels. The flags started, crashed
 * and menuOpen are shared with TouchInputHandler, ButtonClickListener and EndAnimationListener,
 * which flip them to start, end, pause and resume a run. initLevel runs again on restart, after
 * ButtonClickListener has disposed the world and cleared both stages.
 */
package com.cynodex.drunk_driving.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.cynodex.audio.SoundPlayer;
import com.cynodex.messaging.Marker;
import com.cynodex.messaging.MessageType;
import com.cynodex.tracking.TrackerType;
import com.cynodex.ui.ActionButton;
import com.cynodex.ui.AnimatedActor;
import com.cynodex.ui.RegionActor;
import com.cynodex.drunk_driving.DrunkDrivingGame;
import com.cynodex.drunk_driving.GameUtil;
import com.cynodex.drunk_driving.gameplay.Car;
import com.cynodex.drunk_driving.gameplay.DimOverlay;
import com.cynodex.drunk_driving.gameplay.LevelManager;

public final class PlayScreen extends GameScreenBase {
    /**
     * Controls
     */
    float turnSpeed = 1;
    /**
     * Highest sprite position reached so far, in stage pixels; distance only grows when the
     * sprite's y passes this y.
     */
    Vector2 carPosition = new Vector2(0 ,0);
    /**
     * Metres driven, kept fractional and shown or saved as its truncated int.
     */
    float distance = 0;

    /**
     * Game objects
     */
    World world;
    Car car;
    private LevelManager roadBuilder;
    private OrthographicCamera physicsCamera;


    /**
     * started turns true on the first touch, crashed once the crash is detected, and menuOpen
     * while the pause panel is up; updateStage freezes all motion while crashed or menuOpen is
     * set.
     */
    boolean started;
    boolean crashed;
    boolean menuOpen;

    /**
     * UI
     */
    Stage uiStage;
    Group startGroup;
    Label distanceLabel;
    Group gameOverGroup;
    Label metersLabel;
    Label bestLabel;
    ActionButton restartButton;
    ActionButton shareButton;
    ActionButton leaderboardButton;
    ActionButton achievementsButton;
    ActionButton rateButton;
    ActionButton removeAdsButton;
    private Group buttonGroup;

    Group pauseGroup;
    ActionButton quitButton;
    ActionButton playButton;

    /**
     * A single listener serves every game-over and pause button and tells them apart by comparing
     * the clicked actor with the button fields above.
     */
    private final ClickListener buttonListener = new ButtonClickListener(this);




    public PlayScreen(final Marker game) {
        super(game, null);
        setClearColor(0, 0, 0, 255);
        setOverlay(190, 192, 194, 255);
        // Only the base stage can be registered here; uiStage does not exist until show creates
        // and registers it.
        addInputProcessor(getStage());
        catchBackKey();
        getGame().getMessenger().send(MessageType.MSG_GOOGLE_ANALYTICS_SCREEN, TrackerType.APP_TRACKER, getClass().getSimpleName());
    }

    @Override
    public void show() {
        super.show();
        // uiStage uses a fixed 720x1280 virtual screen centred on (360, 640), so every UI
        // coordinate below is in that space whatever the window size.
        uiStage = new Stage();
        uiStage.setViewport(new FitViewport(720, 1280));
        uiStage.getCamera().position.set(360, 640, 0);
        uiStage.getCamera().update();
        addInputProcessor(uiStage);
        // initLevel adds actors to uiStage, so it can only run after the stage above exists.
        initLevel(true);
    }

    final void initLevel(final boolean tutorial) {
        // Each level resets the scoreboard, so checkDistance in updateStage counts from this run
        // only.
        getGame().getScoreboard().reset();
        // Zero gravity means no body is pulled toward any edge; true lets Box2D put resting bodies
        // to sleep.
        world = new World(new Vector2(0,0), true);
        // The physics camera covers the same 720x1280 area in world units, 720 / 60 ≈ 12 by 1280 /
        // 60 ≈ 21.33, centred at 360 / 60 and 640 / 60.
        physicsCamera = new OrthographicCamera(12.000001f, 21.333334f);
        physicsCamera.position.set(6.0000005f, 10.666667f, 0);
        getCamera().position.set(360, 640, 0);
        getCamera().update();
        physicsCamera.update();

        GameUtil.createRoadEdges(world, physicsCamera.viewportWidth, 3.5791396E07f);

        // Initialize level
        roadBuilder = new LevelManager(getGame(), getStage(), getCamera(), world);
        car = new Car(getGame());
        // The car spawns 420 below the camera centre, and updateStage keeps the camera 420 above
        // the sprite, so the view starts already in its follow position.
        car.spawn(world, new Vector2(getCamera().position.x,
                getCamera().position.y - 420));
        // Body coordinates are world units; multiplying by 60 gives stage pixels, the same factor
        // updateStage uses to place the sprite.
        carPosition.set(car.getBody().getPosition().x * 60,
                car.getBody().getPosition().y * 60);
        addActor(car.getSprite());

        /**
         * UI - add stuff
         */
        distanceLabel = new Label(String.valueOf((int) distance),
                new Label.LabelStyle(getAssets().smallFont, getAssets().smallFont.getColor()));
        // A width of 695 with right alignment keeps the counter's right edge 25 pixels in from the
        // 720 edge, and the y value puts its top at the top of the screen.
        distanceLabel.setWidth(695);
        distanceLabel.setPosition(0, 1280 -
                distanceLabel.getHeight());
        distanceLabel.setAlignment(Align.right);
        uiStage.addActor(distanceLabel);
        // Stays hidden until the first touch reveals it.
        distanceLabel.setVisible(false);

        // Start text
        if (tutorial) {
            startGroup = new Group();
            Label titleLabel = new Label("How to play", new Label.LabelStyle(getAssets().hugeFont,
                    getAssets().hugeFont.getColor()));
            titleLabel.setPosition((720 - titleLabel.getWidth()) / 2,
                    1100);
            Label startLabel = new Label("Press to START", new Label.LabelStyle(getAssets().mediumFont,
                    getAssets().mediumFont.getColor()));
            startLabel.setPosition((720 - startLabel.getWidth()) / 2,
                    100);
            RegionActor leftHouse = new RegionActor(getAssets().house);
            leftHouse.setPosition(-500, 1280 - leftHouse.getHeight() - 10);
            RegionActor rightHouse = new RegionActor(getAssets().house);
            rightHouse.setPosition(leftHouse.getX() + leftHouse.getWidth() + 250,
                    1280 - rightHouse.getHeight() - 10);
            Label leftTipLabel = new Label("Short TAP\nto turn left", new Label.LabelStyle(getAssets().mediumFont,
                    getAssets().mediumFont.getColor()));
            leftTipLabel.setPosition(100, 600);
            leftTipLabel.setAlignment(Align.center);
            Label rightTipLabel = new Label("Short TAP\nto turn right", new Label.LabelStyle(getAssets().mediumFont,
                    getAssets().mediumFont.getColor()));
            rightTipLabel.setPosition(720 - rightTipLabel.getWidth() - 45,
                    600);
            rightTipLabel.setAlignment(Align.center);
            RegionActor rightCone = new RegionActor(getAssets().cone);
            rightCone.setPosition(570, 930);
            RegionActor leftCone = new RegionActor(getAssets().cone);
            leftCone.setPosition(50, 830);
            RegionActor arrowLeftIcon = new RegionActor(getAssets().arrowLeft);
            arrowLeftIcon.setPosition(60, 280);
            RegionActor arrowRightIcon = new RegionActor(getAssets().arrowRight);
            arrowRightIcon.setPosition(720 - arrowRightIcon.getWidth() - 70,
                    280);
            RegionActor roadIcon = new RegionActor(getAssets().road);
            roadIcon.setPosition(roadIcon.centerX(720) + 5, 290);

            startGroup.addActor(leftHouse);
            startGroup.addActor(rightHouse);
            startGroup.addActor(rightCone);
            startGroup.addActor(leftCone);
            // scene2d draws children in the order they were added, so the houses and cones sit
            // under the dim overlay while the title, tips and icons draw above it.
            startGroup.addActor(new DimOverlay());
            startGroup.addActor(titleLabel);
            startGroup.addActor(leftTipLabel);
            startGroup.addActor(rightTipLabel);
            startGroup.addActor(arrowLeftIcon);
            startGroup.addActor(arrowRightIcon);
            startGroup.addActor(roadIcon);
            startGroup.addActor(startLabel);
            // startGroup goes on the base stage, unlike the panels below, which go on uiStage.
            addActor(startGroup);
        } else {
            startGroup = new Group();
            Label startLabel = new Label("Press to START", new Label.LabelStyle(getAssets().smallFont,
                    getAssets().smallFont.getColor()));
            startLabel.setPosition((720 - startLabel.getWidth()) / 2,
                    (1280 - startLabel.getHeight()) / 2);
            startGroup.addActor(startLabel);
            addActor(startGroup);
        }

        // Game Over group
        gameOverGroup = new Group();
        // The overlay is added first so that the text and buttons draw on top of it.
        gameOverGroup.addActor(new DimOverlay());
        Label gameOverLabel = new Label("GAME OVER", new Label.LabelStyle(getAssets().largeFont,
                getAssets().largeFont.getColor()));
        gameOverLabel.setPosition((720 - gameOverLabel.getWidth()) / 2,
                960);
        gameOverGroup.addActor(gameOverLabel);
        metersLabel = new Label("METERS: ", new Label.LabelStyle(getAssets().mediumFont,
                getAssets().mediumFont.getColor()));
        // metersLabel sits 30 pixels under GAME OVER and bestLabel 15 pixels under that; both span
        // the full width with centred text, so changing numbers stay centred.
        metersLabel.setPosition(0, gameOverLabel.getY() - metersLabel.getHeight() - 30);
        metersLabel.setWidth(720);
        metersLabel.setAlignment(Align.center);
        gameOverGroup.addActor(metersLabel);
        bestLabel = new Label("BEST: ", new Label.LabelStyle(getAssets().mediumFont,
                getAssets().mediumFont.getColor()));
        bestLabel.setPosition(0, metersLabel.getY() - bestLabel.getHeight() - 15);
        bestLabel.setWidth(720);
        bestLabel.setAlignment(Align.center);

        restartButton = new ActionButton(0, 0, getAssets().restart, buttonListener);
        restartButton.setPosition(restartButton.centerX(720),
                restartButton.centerY(1280) - 100);

        // The icons are placed left to right from x 0 with 50-pixel gaps, then the whole group is
        // shifted to centre the row. For example, with four 100-wide icons the rate button ends at
        // 550, so the group starts at (720 - 550) / 2 = 85.
        buttonGroup = new Group();
        shareButton = new ActionButton(0, 0, getAssets().share, buttonListener);
        leaderboardButton = new ActionButton(shareButton.getWidth() + 50, 0, getAssets().leaderboard, buttonListener);
        achievementsButton = new ActionButton(leaderboardButton.getX() + leaderboardButton.getWidth() + 50, 0,
                getAssets().achievements, buttonListener);
        rateButton = new ActionButton(achievementsButton.getX() + achievementsButton.getWidth() + 50, 0,
                getAssets().rate, buttonListener);
        // Centring the origin makes the scale to 1.2 and back to 1 grow the button about its
        // middle rather than its corner.
        leaderboardButton.setOrigin(Align.center);
        leaderboardButton.setActions(
                Actions.scaleTo(1.2f, 1.2f, 0.125f),
                Actions.scaleTo(1f, 1f, 0.125f));
        restartButton.setOrigin(Align.center);
        restartButton.setActions(
                Actions.scaleTo(1.2f, 1.2f, 0.125f),
                Actions.scaleTo(1f, 1f, 0.125f));
        shareButton.setOrigin(Align.center);
        shareButton.setActions(
                Actions.scaleTo(1.2f, 1.2f, 0.125f),
                Actions.scaleTo(1f, 1f, 0.125f));
        achievementsButton.setOrigin(Align.center);
        achievementsButton.setActions(
                Actions.scaleTo(1.2f, 1.2f, 0.125f),
                Actions.scaleTo(1f, 1f, 0.125f));
        rateButton.setOrigin(Align.center);
        rateButton.setActions(
                Actions.scaleTo(1.2f, 1.2f, 0.125f),
                Actions.scaleTo(1f, 1f, 0.125f));
        buttonGroup.addActor(shareButton);
        buttonGroup.addActor(leaderboardButton);
        buttonGroup.addActor(achievementsButton);
        buttonGroup.addActor(rateButton);
        // The remove-ads button exists only when ads are enabled; otherwise the field stays null,
        // which handleMessage checks.
        if (DrunkDrivingGame.adsEnabled) {
            removeAdsButton = new ActionButton(rateButton.getX() + rateButton.getWidth() + 50, 0,
                    getAssets().removeAds, buttonListener);
            removeAdsButton.setOrigin(Align.center);
            removeAdsButton.setActions(
                    Actions.scaleTo(1.2f, 1.2f, 0.125f),
                    Actions.scaleTo(1f, 1f, 0.125f));
            buttonGroup.addActor(removeAdsButton);
            // The last button's right edge serves as the row width, so the row's offset differs
            // with and without the extra button.
            buttonGroup.setPosition((720 - (removeAdsButton.getX() + removeAdsButton.getWidth())) * 0.5f, 210);
        } else {
            buttonGroup.setPosition((720 - (rateButton.getX() + rateButton.getWidth())) * 0.5f, 210);
        }

        gameOverGroup.addActor(metersLabel);
        gameOverGroup.addActor(bestLabel);
        gameOverGroup.addActor(restartButton);
        gameOverGroup.addActor(buttonGroup);
        uiStage.addActor(gameOverGroup);

        // Stays hidden until EndAnimationListener shows it after the crash animation.
        gameOverGroup.setVisible(false);


        pauseGroup = new Group();
        pauseGroup.addActor(new DimOverlay());
        // These two buttons receive the shared listener through setClickListener below instead of
        // through the constructor.
        quitButton = new ActionButton(0, 0, getAssets().home);
        playButton = new ActionButton(0, 0,
                getAssets().playSmall);
        quitButton.setPosition(0, 0);
        playButton.setPosition(quitButton.getWidth() + 50, 0);
        playButton.setOrigin(Align.center);
        playButton.setActions(
                Actions.scaleTo(1.2f, 1.2f, 0.125f),
                Actions.scaleTo(1f, 1f, 0.125f));
        quitButton.setOrigin(Align.center);
        quitButton.setActions(
                Actions.scaleTo(1.2f, 1.2f, 0.125f),
                Actions.scaleTo(1f, 1f, 0.125f));
        playButton.setClickListener(buttonListener);
        quitButton.setClickListener(buttonListener);
        pauseGroup.addActor(quitButton);
        pauseGroup.addActor(playButton);
        // Uses the same horizontal centring as the game-over row and also centres the row
        // vertically on the button height.
        pauseGroup.setPosition((720 -  (playButton.getX() + playButton.getWidth())) / 2,
                (1280 -
                playButton.getHeight()) / 2);
        uiStage.addActor(pauseGroup);
        pauseGroup.setVisible(false);

        addInputProcessor(new TouchInputHandler(this));
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // The UI viewport is refitted to the window every frame, and drawing uiStage after
        // super.render puts it on top of the base stage.
        uiStage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        uiStage.draw();
    }

    @Override
    public void pause() {
        super.pause();
        // The panel only opens mid-run, because before the first touch or after a crash nothing is
        // moving that needs freezing.
        if (started && !crashed) {
            menuOpen = true;
            pauseGroup.setVisible(true);
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void onBackPressed() {
        // Back returns to the menu when no run is in progress; otherwise it opens the pause panel
        // the same way pause does.
        if (crashed || !started) {
            getGame().setScreen(new MenuScreen(getGame()));
        } else {
            menuOpen = true;
            pauseGroup.setVisible(true);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        uiStage.dispose();
        world.dispose();
    }

    @Override
    public void updateStage(float delta) {
        super.updateStage(delta);
        // uiStage keeps acting even while paused or crashed, so panel and button actions still
        // animate.
        uiStage.act(delta);
        // While crashed or paused this whole block is skipped: no driving, sprite sync, distance,
        // camera move or physics step happens.
        if (!crashed && !menuOpen) {
            // isActive is treated as the crash signal, and this method sets it itself when the
            // sprite falls below the view. The crash branch runs only once because crashed then
            // blocks it, and the callback opens the game-over panel when the car's animation ends.
            if (car.isActive()) {
                crashed = true;
                car.setActive(false);
                SoundPlayer.playSound(1);
                ((AnimatedActor)car.getSprite()).setCallback(new EndAnimationListener(this));
            }
            // The car only drives after the first touch, and the sign of turnSpeed chooses the
            // direction.
            if (car.getBody() != null && started) {
                car.drive(turnSpeed);
            }
            // Update car sprite
            car.getSprite().setPosition(car.getBody().getPosition().x * 60
                    - car.getSprite().getWidth() * 0.5f, car.getBody().getPosition().y * 60
                    - car.getSprite().getHeight() * 0.5f);
            // Box2D angles are in radians; scene2d takes degrees.
            car.getSprite().setRotation(car.getBody().getAngle() * MathUtils.radiansToDegrees);
            // Update distance
            if (car.getSprite().getY() > carPosition.y) {
                // Pixels are divided by 60 and multiplied by 5, so a 12-pixel climb adds 12 / 60 *
                // 5 = 1 metre. Moving back never subtracts, because carPosition only records the
                // highest y.
                distance += (car.getSprite().getY() - carPosition.y) * 0.016666668f * 5f;
                distanceLabel.setText(String.valueOf((int) distance));
                carPosition.set(carPosition.x, car.getSprite().getY());
                // Update camera
                getCamera().position.set(getCamera().position.x, car.getSprite().getY() + 420, getCamera().position.z);
                // The physics camera follows the stage camera, with each coordinate divided by 60
                // to turn pixels into world units.
                physicsCamera.position.set(getCamera().position.x * 0.016666668f,
                        getCamera().position.y * 0.016666668f,
                        getCamera().position.z * 0.016666668f);
                getCamera().update();
                physicsCamera.update();
            }

            // Once the sprite is more than 35% of its height below the point 640 under the camera
            // centre, e.g. 35 pixels for a 100-tall sprite, the car is marked active and the next
            // pass ends the run.
            if (car.getSprite().getY() < getCamera().position.y - 640 -
                    (car.getSprite().getHeight() * 0.35f)) {
                car.setActive(true);
            }

            // The physics step is a fixed 1/60 second with 6 velocity and 2 position iterations
            // whatever delta is, so the simulation advances once per update pass.
            world.step(0.016666668f, 6, 2);
            roadBuilder.update();
            // The scoreboard receives the whole-metre distance after every unpaused pass.
            getGame().getScoreboard().checkDistance((int) distance);
        }
    }

    @Override
    public void handleMessage(Object... objs) {
        MessageType messageType = (MessageType) objs[0];
        switch (messageType) {
            case MSG_CLOSE_PURCHASE_MODULE:
                // Acts only when the remove-ads purchase module closes and the button was created.
                // The button shrinks to nothing while the row slides to the layout used when ads
                // are off, both over 0.25 s, and then ads are asked to unload.
                if (objs[1] == "dd_remove_ads" && removeAdsButton != null) {
                    removeAdsButton.addAction(Actions.scaleTo(0, 0, .25f));
                    float btnsX = (720 - (rateButton.getX() + rateButton.getWidth())) * 0.5f;
                    buttonGroup.addAction(Actions.moveTo(btnsX, 210, .25f));
                    getGame().getMessenger().send(MessageType.MSG_UNLOAD_ADS);
                }
                break;
            default:
                break;
        }
    }
}
