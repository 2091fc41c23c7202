/*
 * Created on the first getInstance call and returned by each later one; its public enabled flag
 * starts false.
 */
package com.cynodex.screen.state;

public final class SharedState {
    private static SharedState instance;

    public boolean enabled;

    public static SharedState getInstance(){
        if (instance == null) {
            instance = new SharedState();
        }
        return instance;
    }
}
