/*
 * Defines the distance achievements, each pairing a game-service id with a distance threshold and
 * a category. findByType picks out the constants of one category for callers that track them.
 */
package com.cynodex.drunk_driving.achievements;

import java.util.ArrayList;
import java.util.List;

public enum Achievement
{
    ACH_DISTANCE_500_SCORES("CgkIxeDqxe4KEAIQAQ", 500, AchievementType.DISTANCE_METERS),
    ACH_DISTANCE_1_000_SCORES("CgkIxeDqxe4KEAIQAg", 1000, AchievementType.DISTANCE_METERS),
    ACH_DISTANCE_2_500_SCORES("CgkIxeDqxe4KEAIQAw", 2500, AchievementType.DISTANCE_METERS),
    ACH_DISTANCE_5_000_SCORES("CgkIxeDqxe4KEAIQBA", 5000, AchievementType.DISTANCE_METERS),
    ACH_DISTANCE_10_000_SCORES("CgkIxeDqxe4KEAIQBQ", 10000, AchievementType.DISTANCE_METERS);
    private String id;
    /**
     * Stored as a long, though the constructor takes an int, so it compares directly with the int
     * distances passed to AchievementTracker.
     */
    private long threshold;
    private AchievementType type;

    private Achievement(String pId, int pThreshold, AchievementType pType)
    {
        id = pId;
        threshold = pThreshold;
        type = pType;
    }

    public final String getId()
    {
        return id;
    }

    public final long getThreshold()
    {
        return threshold;
    }

    /**
     * Walks values() in declaration order, so the distance entries come back in ascending
     * threshold order. Each call builds a new ArrayList, so a caller can remove entries from it
     * without affecting later calls.
     */
    public static List<Achievement> findByType(AchievementType pType)
    {
        List<Achievement> result = new ArrayList<>();
        for (Achievement data : values())
        {
            // A null pType matches nothing and yields an empty list.
            if (data.type.equals(pType))
            {
                result.add(data);
            }
        }
        return result;
    }
}
