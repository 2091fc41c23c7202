package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play Games: keeps the achievements and scores it is given for the signed-in
 * player, and gives intents that show them.
 */
public final class Games {

    /** The signed-in player's data. */
    public static final class Client {
        /** Achievement id to steps; an unlocked one holds -1. */
        public final Map<String, Integer> achievements = new HashMap<>();
        /** Leaderboard id to the best score submitted. */
        public final Map<String, Long> scores = new HashMap<>();
    }

    public static final class Achievements {

        public static Intent getAchievementsIntent(Client client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS")
                    .putExtra("achievements", new HashMap<>(client.achievements));
        }

        public static void unlock(Client client, String id) {
            client.achievements.put(id, -1);
        }

        public static void increment(Client client, String id, int steps) {
            client.achievements.merge(id, steps, (old, added) -> old < 0 ? old : old + added);
        }
    }

    public static final class Leaderboards {

        public static Intent getAllLeaderboardsIntent(Client client) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS")
                    .putExtra("scores", new HashMap<>(client.scores));
        }

        public static void submitScore(Client client, String leaderboardId, long score) {
            client.scores.merge(leaderboardId, score, Math::max);
        }
    }
}
