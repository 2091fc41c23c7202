package com.cynodex.drunk_driving.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cynodex.audio.AudioState;
import com.cynodex.audio.BillingDialogs;
import com.cynodex.audio.SoundPlayer;
import com.cynodex.drunk_driving.GameUtil;
import com.cynodex.messaging.MessageType;
import com.cynodex.tracking.TrackerType;

/**
 * Action button click listener (private)
 */
final class MenuClickListener extends ClickListener {

    private MenuScreen menuScreen;
    
    MenuClickListener(MenuScreen menuScreen)
    {
        super();
        this.menuScreen = menuScreen;
    }
    
    /**
     * Every click plays sound 0 first, so the sound-toggle click still plays even when sound is
     * being turned off.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        final Actor source = event.getListenerActor();
        if (source!= null)
        {
            SoundPlayer.playSound(0);
            // signInToggle actually toggles music: it stops or starts channel 0 and stores the new
            // state through GameUtil.setMusicOn.
            if (source.equals(menuScreen.signInToggle))
            {
                if (AudioState.isMusicEnabled())
                {
                    BillingDialogs.stopMusic(0);
                    AudioState.disableMusic();
                    menuScreen.signInToggle.setEnabled(false);
                }
                else
                {
                    AudioState.enableMusic();
                    BillingDialogs.setMusicLooping(0, true);
                    BillingDialogs.playMusic(0);
                    menuScreen.signInToggle.setEnabled(true);
                }
                GameUtil.setMusicOn(menuScreen.signInToggle.isEnabled());
            }
            else if (source.equals(menuScreen.soundToggle))
            {
                // Flips the sound setting and stores it through GameUtil.setSoundOn so it is kept for the next
                // launch.
                if (!AudioState.isSoundEnabled())
                {
                    AudioState.enableSound();
                    menuScreen.soundToggle.setEnabled(true);
                }
                else
                {
                    AudioState.disableSound();
                    menuScreen.soundToggle.setEnabled(false);
                }
                GameUtil.setSoundOn(menuScreen.soundToggle.isEnabled());
            }
            else if (source.equals(menuScreen.leaderboardButton))
            {
                menuScreen.getGame2().getMessenger().send(MessageType.MSG_OPEN_LEADERBOARD);
            }
            else if (source.equals(menuScreen.achievementsButton))
            {
                menuScreen.getGame2().getMessenger().send(MessageType.MSG_OPEN_ACHIEVEMENTS);
            }
            else if (source.equals(menuScreen.removeAdsButton))
            {
                menuScreen.getGame2().getMessenger().send(
                        MessageType.MSG_GOOGLE_ANALYTICS_EVENT, 
                        TrackerType.APP_TRACKER,
                        "menu",
                        "click",
                        "remove ads");
                menuScreen.getGame2().getMessenger().send(
                        MessageType.MSG_RUN_PURCHASE_MODULE,
                        "dd_remove_ads");
            }
            else if (source.equals(menuScreen.rateButton))
            {
                menuScreen.getGame2().getMessenger().send(
                        MessageType.MSG_GOOGLE_ANALYTICS_EVENT, 
                        TrackerType.APP_TRACKER,
                        "menu",
                        "click",
                        "rate");
                menuScreen.getGame2().getMessenger().send(
                        MessageType.MSG_RATE_APPLICATION);
            }
            else if (source.equals(menuScreen.playButton))
            {
                menuScreen.getGame2().setScreen(
                        new PlayScreen(menuScreen.getGame2()));
            }
        }
    }
    
}
