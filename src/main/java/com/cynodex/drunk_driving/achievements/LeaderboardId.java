/*
 * Maps the single score leaderboard to its game-service id; the index argument is not stored.
 */
package com.cynodex.drunk_driving.achievements;

public enum LeaderboardId
{
    LEAD_SCORES(0, "CgkIxeDqxe4KEAIQBg");
    private String id;

    private LeaderboardId(int pIndex, String pId)
    {
        id = pId;
    }

    public final String getId()
    {
        return id;
    }
}
