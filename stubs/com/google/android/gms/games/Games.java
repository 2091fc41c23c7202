package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Play Games: keeps the achievements and scores it is given for the signed-in
 * player, and gives intents that show them.
 */
public final class Games {

    /** The signed-in player's data. */
    public static final class Client {
        public final Set<String> unlocked = new HashSet<>();
        /** Achievement id to the steps taken. */
        public final HashMap<String, Integer> steps = new HashMap<>();
        /** Leaderboard id to the best score submitted. */
        public final HashMap<String, Long> scores = new HashMap<>();
    }

    public static final class Achievements {

        public static Intent getAchievementsIntent(Client client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS")
                    .putExtra("unlocked", new HashSet<>(client.unlocked))
                    .putExtra("steps", new HashMap<>(client.steps));
        }

        public static void unlock(Client client, String id) {
            client.unlocked.add(id);
        }

        /**
         * Steps only add up here; unlike Play Games, reaching an achievement's total never unlocks
         * it.
         */
        public static void increment(Client client, String id, int steps) {
            client.steps.merge(id, steps, Integer::sum);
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
