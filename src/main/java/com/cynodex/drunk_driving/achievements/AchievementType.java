/*
 * Lists the achievement categories; the Achievement constants use only DISTANCE_METERS.
 */
package com.cynodex.drunk_driving.achievements;

enum AchievementType
{
    DISTANCE_METERS, EASY_SCORE, NORMAL_SCORE, HARD_SCORE, EASY_CHAIN, NORMAL_CHAIN, HARD_CHAIN,

    INCREMENTAL_GAMES, INCREMENTAL_HOURS, PERCENTS_OF_SEVENS, NONE;
}
