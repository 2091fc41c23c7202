/*
 * Unlocks each distance achievement at most once per run. checkDistance sends an unlock message
 * for every pending entry whose threshold the distance reaches and drops that entry, and reset
 * refills the pending list for the next run.
 */
package com.cynodex.drunk_driving.achievements;

import com.cynodex.drunk_driving.DrunkDrivingGame;
import com.cynodex.messaging.MessageType;

import java.util.Iterator;
import java.util.List;

public final class AchievementTracker
{
    private final DrunkDrivingGame game;
    private List<Achievement> pendingAchievements = Achievement.findByType(AchievementType.DISTANCE_METERS);

    public AchievementTracker(DrunkDrivingGame pGame)
    {
        game = pGame;
    }

    public final void checkDistance(int pDistance)
    {
       Iterator<Achievement> i = pendingAchievements.iterator();
        while (i.hasNext())
        {
            Achievement achievement = i.next();
            // For example, a distance of 1200 unlocks the 500 and 1000 entries, and later calls
            // only consider 2500 and above.
            if (pDistance >= achievement.getThreshold())
            {
                game.getMessenger().send(MessageType.MSG_UNLOCK_ACHIEVEMENT, achievement.getId());
                // Removing through the iterator avoids a ConcurrentModificationException and stops
                // the same unlock from being sent again before reset.
                i.remove();
            }
        }
    }

    public final void reset()
    {
        pendingAchievements = Achievement.findByType(AchievementType.DISTANCE_METERS);
    }
}
