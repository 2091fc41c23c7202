/*
 * Persists the ScoreRecord as JSON, Base64-encoded by default, both in a local file and in a
 * settings entry, and each save writes both. load tries the file first, then the settings copy. If
 * neither yields data, it creates a reset record and saves it, so getData returns null only before
 * load has run.
 */
package com.cynodex.drunk_driving.save;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.cynodex.drunk_driving.DrunkDrivingGame;
import com.cynodex.drunk_driving.GameUtil;

public final class SaveManager
{
    /**
     * A path inside the app's local storage, opened through libGDX.
     */
    private FileHandle file = Gdx.files.local("bin/data.json");
    private boolean encoded = true;
    private ScoreRecord data;

    public SaveManager(DrunkDrivingGame pEntry, boolean deleteOld)
    {
    }

    public final void load()
    {
        if (file != null && file.exists())
        {
            Json cJson = new Json();
            if (encoded)
            {
                data = cJson.fromJson(ScoreRecord.class, Base64Coder.decodeString(file.readString()));
            } else
            {
                data = cJson.fromJson(ScoreRecord.class, file.readString());
            }
        }
        // Fall back to the backup copy stored under key "80"
        if (data == null)
        {
            Json cJson = new Json();
            if (encoded)
            {
                data = cJson.fromJson(ScoreRecord.class, Base64Coder.decodeString(GameUtil.getSetting("80")));
            } else
            {
                data = cJson.fromJson(ScoreRecord.class, GameUtil.getSetting("80"));
            }
        }
        if (data == null)
        {
            data = new ScoreRecord();
            data.reset();
            save();
        }
    }

    public final void save()
    {
        Json cJson = new Json();
        cJson.setOutputType(JsonWriter.OutputType.json);
        // Uses plain JSON output rather than libGDX's relaxed form, so the text parses the same
        // way in load.
        String json = cJson.prettyPrint(data);
        if (encoded)
        {
            json = Base64Coder.encodeString(json);
        }
        if (file != null)
        {
            // Passing false overwrites the file instead of appending to it.
            file.writeString(json, false);
        }
        // The settings copy gets the same string, encoded or not, so load decodes either source
        // the same way.
        GameUtil.putSetting("80", json);
    }

    public final ScoreRecord getData()
    {
        return data;
    }
}
