package com.cynodex.assets;

/**
 * Application listener which can be used to check application lifecycle.
 * 
 */
public interface LifecycleListener {

    /**
     * Called when the application starts or comes back to the foreground.
     */
    void onStart();

    void onStop();

}
