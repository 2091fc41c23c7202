/*
 * Queues files on the AssetManager owned by a GameAssets instance when the lifecycle callbacks
 * fire. Sounds and music are queued in onStart, and the main atlas and font texture in onStop. The
 * files load only as GameAssets.updateLoading advances the manager.
 */
package com.cynodex.drunk_driving.assets;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.cynodex.assets.LifecycleListener;

public class AssetLoader implements LifecycleListener
{
    private GameAssets assets;

    public AssetLoader(GameAssets gameAssets)
    {
        assets = gameAssets;
    }

    public final void onStart()
    {
        // The names go through the GameAssets path helpers, so they must match the paths
        // updateLoading later passes to assetManager.get.
        assets.assetManager.load(assets.soundPath("touch.wav"), Sound.class);
        assets.assetManager.load(assets.soundPath("boom.wav"), Sound.class);
        assets.assetManager.load(assets.soundPath("background.mp3"), Music.class);
    }

    public final void onStop()
    {
        assets.assetManager.load(assets.dataPath("main_atlas.pack"), TextureAtlas.class);
        assets.assetManager.load(assets.fontPath("Hand_Bold.png"), Texture.class);
    }
}
