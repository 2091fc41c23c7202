package com.cynodex.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.cynodex.core.graphics.FrameSet;

public class AssetHelper {
    public AssetManager assetManager;
    
    /**
     * Copies the regions in order into a plain array, so frame i is atlas entry i.
     */
    protected static FrameSet buildAtlas(Array<AtlasRegion> atlas){
        AtlasRegion[] frames = new AtlasRegion[atlas.size];
        
        for (int i = 0; i < atlas.size; i++){
            frames[i] = atlas.get(i);
        }
        return new FrameSet(frames);
    }
    
    protected static BitmapFont loadFont(Texture texture, String fontFile){
        // Linear filtering keeps the glyphs smooth when the font is drawn scaled.
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // The font file is read as an internal asset, and false leaves the y axis pointing up.
        return new BitmapFont(Gdx.files.internal(fontFile), new TextureRegion(texture), false);
    }
    
    /**
     * Converts short sound name (used by project) to relative path (used by
     * {@link AssetManager})
     * 
     * @param shortSoundName
     *            short sound name (eg. "menu.mp3")
     * @return relative path (eg. "sounds/menu.mp3")
     */
    public static String soundPath(String shortSoundName) {
        // The name is only prefixed, so a subfolder in it is kept, as in "ui/click.mp3" giving
        // "sounds/ui/click.mp3".
        return "sounds/" + shortSoundName;
    }

    /**
     * Converts short data name (used by project) to relative path (used by
     * {@link AssetManager}).
     * 
     * @param shortDataName short data name (eg. "prefs.pref")
     * @return relative path (eg. "data/prefs.pref")
     */
    public static String dataPath(String shortDataName) {
        return "data/" + shortDataName;
    }

    /**
     * Converts short font name (used by project) to relative path (used by {@link AssetManager})
     * 
     * @param shortFontName short font name (e.g. "CJK.fnt")
     * @return relative path (e.g. "fonts/CJK.fnt")
     */
    public static String fontPath(String shortFontName) {
        return "fonts/" + shortFontName;
    }
}
