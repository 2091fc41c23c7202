/*
 * Owns the AssetManager and every graphic, font and sound the game uses. An AssetLoader from
 * getLoader queues the files, and each updateLoading call advances loading one step. When the
 * manager reports the queue empty, that call pulls regions out of the main atlas, builds frame
 * sets, registers music and sounds with AudioState, and builds four fonts from one shared texture.
 * The public fields stay unset until a call returns true. dispose releases the audio and the
 * manager and clears the static loader.
 */
package com.cynodex.drunk_driving.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cynodex.core.graphics.FrameSet;
import com.cynodex.assets.AssetHelper;
import com.cynodex.assets.LifecycleListener;
import com.cynodex.audio.AudioState;
import com.cynodex.audio.SoundPlayer;

public final class GameAssets extends AssetHelper
{

    /**
     * Static, so one loader is shared by every GameAssets instance. dispose sets it to null so the
     * next getLoader call makes a new loader bound to the calling instance.
     */
    private static LifecycleListener loader;
    public TextureRegion drunkMan;
    public TextureRegion house;
    public TextureRegion cone;
    public TextureRegion restart;
    public TextureRegion removeAds;
    public TextureRegion share;
    public TextureRegion leaderboard;
    public TextureRegion closeButton;
    public TextureRegion rate;
    public TextureRegion home;
    public TextureRegion play;
    public TextureRegion playSmall;
    public TextureRegion achievements;
    public TextureRegion arrowLeft;
    public TextureRegion arrowRight;
    public TextureRegion road;
    public TextureRegion banner;
    public FrameSet musicFrames;
    public FrameSet soundFrames;
    public FrameSet carFrames;
    public BitmapFont smallFont;
    public BitmapFont largeFont;
    public BitmapFont mediumFont;
    public BitmapFont hugeFont;
    /**
     * The single glyph texture behind all four fonts. It is fetched from the manager, so
     * assetManager.dispose frees it along with the other assets.
     */
    private Texture fontTexture;

    public GameAssets()
    {
        assetManager = new AssetManager();
    }

    public final void dispose()
    {
        // Cleared first so that a later getLoader does not hand back a loader pointing at this
        // instance's disposed manager.
        loader = null;
        SoundPlayer.dispose();
        assetManager.dispose();
    }

    /**
     * Holds a lock on the AssetLoader class object while checking the field. The first caller
     * creates and returns the loader, and later callers fall through to the existing one.
     */
    public final LifecycleListener getLoader()
    {
        synchronized (AssetLoader.class)
        {
            if (loader == null)
            {
                loader = new AssetLoader(this);
                return loader;
            }
        }
        return loader;
    }

    public final boolean updateLoading()
    {
        // AssetManager.update loads part of the queue and returns true only once nothing remains
        // queued.
        boolean complete = assetManager.update();
        if (complete)
        {
            assetManager.finishLoading();

            TextureAtlas mainAtlas = assetManager.get(dataPath("main_atlas.pack"));
            // findRegions returns every indexed region named car, and buildAtlas turns that
            // sequence into a FrameSet; music and sound below are built the same way.
            carFrames = buildAtlas(mainAtlas.findRegions("car"));
            drunkMan = mainAtlas.findRegion("drunk_man");
            house = mainAtlas.findRegion("house");
            cone = mainAtlas.findRegion("cone");
            restart = mainAtlas.findRegion("restart");
            removeAds = mainAtlas.findRegion("remove_ads");
            share = mainAtlas.findRegion("share");
            rate = mainAtlas.findRegion("rate");
            musicFrames = buildAtlas(mainAtlas.findRegions("music"));
            soundFrames = buildAtlas(mainAtlas.findRegions("sound"));
            home = mainAtlas.findRegion("home");
            play = mainAtlas.findRegion("play");
            playSmall = mainAtlas.findRegion("play_small");
            leaderboard = mainAtlas.findRegion("leaderboard");
            achievements = mainAtlas.findRegion("achievements");
            arrowLeft = mainAtlas.findRegion("arrow_left");
            arrowRight = mainAtlas.findRegion("arrow_right");
            road = mainAtlas.findRegion("road");
            closeButton = mainAtlas.findRegion("btn_close");
            banner = mainAtlas.findRegion("banner");

            fontTexture = assetManager.get(fontPath("Hand_Bold.png"), Texture.class);

            Music bgMusic = assetManager.get(soundPath("background.mp3"), Music.class);
            AudioState.setMusic(bgMusic, 2, 0);

            Sound touchSound = assetManager.get(soundPath("touch.wav"), Sound.class);
            AudioState.setSound(touchSound, 1, 0);
            Sound boomSound = assetManager.get(soundPath("boom.wav"), Sound.class);
            AudioState.setSound(boomSound, 1, 1);

            // smallFont and mediumFont load the same -40 descriptor and differ only in colour:
            // near-black versus white.
            smallFont = loadFont(fontTexture, fontPath("Hand_Bold-40.fnt"));
            smallFont.setColor(0.039215688F, 0.039215688F, 0.039215688F, 1.0F);

            largeFont = loadFont(fontTexture, fontPath("Hand_Bold-72.fnt"));
            largeFont.setColor(1.0F, 1.0F, 1.0F, 1.0F);

            mediumFont = loadFont(fontTexture, fontPath("Hand_Bold-40.fnt"));
            mediumFont.setColor(1.0F, 1.0F, 1.0F, 1.0F);

            hugeFont = loadFont(fontTexture, fontPath("Hand_Bold-80.fnt"));
            hugeFont.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
        // False means loading is still in progress, and this call assigned none of the fields.
        return complete;
    }

}
