package com.google.a.a.a;

/**
 * Stand-in for the game-services sign-in helper's listener; the activity registers itself as one
 * and nothing more is asked of it.
 */
public interface c {
}
