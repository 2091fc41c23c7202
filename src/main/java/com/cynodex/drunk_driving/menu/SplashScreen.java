/*
 * Shows a logo centred on the 720 by 1280 layout while game assets load. It moves to MenuScreen
 * only when the loader reports done and the 3-second timer has set ready. Both conditions are
 * checked on every stage update, so whichever finishes last triggers the switch.
 */
package com.cynodex.drunk_driving.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.cynodex.messaging.Marker;
import com.cynodex.ui.RegionActor;

public final class SplashScreen extends GameScreenBase {

    boolean ready;
    private TextureRegion logo;
    
    public SplashScreen(Marker game) {
        super(game, null);
        setClearColor(15, 15, 15, 255);
    }

    @Override
    public void show() {
        super.show();
        logo = new TextureRegion(new Texture(Gdx.files.internal("data/logo_sumplus.png")));
        logo.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        final RegionActor splash = new RegionActor(0, 0, logo);
        splash.setPosition(splash.centerX(720), splash.centerY(1280));
        Timer.schedule(new SplashTimerTask(this), 3);
        addActor(splash);
        getGame().getAssets().getLoader().onStop();
        getGame().getAssets().getLoader().onStart();
    }

    @Override
    public void updateStage(float dt) {
        if (getGame().getAssets().updateLoading() && ready)
            getGame().setScreen(new MenuScreen(getGame()));
    }

    @Override
    public void dispose() {
        super.dispose();
        // The logo texture is created by this screen in show(), so it is released here along with
        // the base class cleanup.
        logo.getTexture().dispose();
    }
    
}
