/*
 * Holds two public, mutable strings; either may be null.
 */
package com.cynodex.pair;

public final class Pair {
    public String first = null;
    public String second = null;

    public Pair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
