package com.cynodex.random;

import java.util.Random;

public final class RandomUtil extends Random{
    /**
     * Generates random int number which between (min <= number <= max)
     *
     * @param min minimal number
     * @param max maximum number
     * @return randomInt
     */
    public static int randomInt(int min, int max){
        // Both bounds are inclusive: randomInt(3, 5) returns 3, 4 or 5; max must not be below min.
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }
}
