/*
 * Holds the saved values in a string-keyed map that SaveManager serialises with Json. The best
 * score is stored under key 103 and reads as 0 when the key is missing.
 */
package com.cynodex.drunk_driving.save;

import com.badlogic.gdx.utils.ObjectMap;

public class ScoreRecord
{
    private ObjectMap values = new ObjectMap();

    public ScoreRecord()
    {
    }

    public final void reset()
    {
        values.put("103", Integer.valueOf(0));
    }

    public final int getBestScore()
    {
        return ((Integer) values.get("103", Integer.valueOf(0))).intValue();
    }

    public final void setBestScore(int pValue)
    {
        values.put("103", Integer.valueOf(pValue));
    }
}
