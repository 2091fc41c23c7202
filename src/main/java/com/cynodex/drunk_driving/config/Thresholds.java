/*
 * Three ascending pair counts at which obstacle difficulty steps up.
 */
package com.cynodex.drunk_driving.config;

public final class Thresholds {
    public Thresholds() {}
    /**
     * DifficultyManager reads them in order: below index 0 there are no barrier rows, from index 1
     * rows have two barriers, and from index 2 they have three.
     */
    public static final int[] thresholds = {6, 12, 36};
}
