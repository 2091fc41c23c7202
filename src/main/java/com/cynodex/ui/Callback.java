package com.cynodex.ui;

/**
 * Simple callback interface.
 */
public interface Callback {

	/**
	 * Called when some action has ended.
	 */
	void onAnimationEnd();
}
