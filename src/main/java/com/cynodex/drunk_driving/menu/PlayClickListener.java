/*
 * Opens the promoted item when the promo image is clicked. After sound 0 it dismisses the popup
 * and stores the promo's first value as the opened id, so MenuScreen will not show that promo
 * again. It then sends that value in an open-URL message.
 */
package com.cynodex.drunk_driving.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cynodex.audio.SoundPlayer;
import com.cynodex.drunk_driving.GameUtil;
import com.cynodex.messaging.MessageType;

/**
 * Play promo click listener (private)
 */
final class PlayClickListener extends ClickListener {

	private PromoAnimationEnd owner;
	
	PlayClickListener(PromoAnimationEnd owner)
	{
		super();
		this.owner = owner;
	}
	
    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundPlayer.playSound(0);
        MenuScreen.dismiss(owner.promoGroup);
        GameUtil.setOpenedPromoId(
                owner.task.responseListener.promoObject.first);
        owner.task.responseListener.menuScreen.getGame().getMessenger().send(
                MessageType.MSG_OPEN_GOOGLE_PLAY_URL,
                owner.task.responseListener.promoObject.first);
    }
    

	
}
