/*
 * Button states whose codes are the frame indices that Button shows for them.
 */
package com.cynodex.ui;

public enum ButtonState {
	
	NORMAL(0), 
	NORMAL_PRESSED(1), 
	DISABLED(2), 
	DISABLE_PRESSED(3), 
	BLOCKED(4);
	
	private final int code;
	
	ButtonState(final int code) {
		this.code = code;
	}

	public final int getCode() {
		return code;
	}
}
