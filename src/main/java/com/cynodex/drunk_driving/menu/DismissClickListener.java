/*
 * Closes the promo popup when its close button is clicked. It plays sound 0, then hands the
 * owner's popup group to MenuScreen.dismiss.
 */
package com.cynodex.drunk_driving.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cynodex.audio.SoundPlayer;

/**
 * Dismiss promo click listener (private)
 */
final class DismissClickListener extends ClickListener {

	private PromoAnimationEnd owner;
	
    DismissClickListener(PromoAnimationEnd owner)
	{
		this.owner = owner;
	}
	
    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.playSound(0);
        MenuScreen.dismiss(owner.promoGroup);
    }
    
}
