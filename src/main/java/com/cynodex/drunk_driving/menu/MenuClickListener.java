/*
 * One listener instance serves the menu's buttons and tells them apart by comparing the event's
 * listener actor with the MenuScreen fields. Every click first plays sound 0. Then it either flips
 * the music or sound setting and stores it, sends a request to the game's messenger (leaderboard,
 * achievements, purchase, rating), or switches to a new PlayScreen. The fields are read again on
 * each click, so the comparisons use whichever buttons show() last assigned.
 */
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
    
    @Override
    public void clicked(InputEvent event, float x, float y) {
        // getListenerActor is the actor this listener is attached to, not the deepest child that
        // was hit, so the comparisons below match the buttons themselves. A null source ends the
        // click with no sound.
        final Actor source = event.getListenerActor();
        if (source!= null)
        {
            SoundPlayer.playSound(0);
            // The music toggle stops or starts channel 0 and stores the new state through
            // GameUtil.setMusicOn.
            if (source.equals(menuScreen.musicToggle))
            {
                // The branch is chosen from AudioState, not from the toggle's own state, and the
                // toggle is then set to match. The value stored afterwards therefore follows the
                // audio state.
                if (AudioState.isMusicEnabled())
                {
                    BillingDialogs.stopMusic(0);
                    AudioState.disableMusic();
                    menuScreen.musicToggle.setEnabled(false);
                }
                else
                {
                    AudioState.enableMusic();
                    // Looping is set before play so the menu track repeats once music is turned
                    // back on.
                    BillingDialogs.setMusicLooping(0, true);
                    BillingDialogs.playMusic(0);
                    menuScreen.musicToggle.setEnabled(true);
                }
                GameUtil.setMusicOn(menuScreen.musicToggle.isEnabled());
            }
            else if (source.equals(menuScreen.soundToggle))
            {
                // Flips the sound setting and stores it through GameUtil.setSoundOn so it is kept for
                // the next launch.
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
                menuScreen.getGame().getMessenger().send(MessageType.MSG_OPEN_LEADERBOARD);
            }
            else if (source.equals(menuScreen.achievementsButton))
            {
                menuScreen.getGame().getMessenger().send(MessageType.MSG_OPEN_ACHIEVEMENTS);
            }
            else if (source.equals(menuScreen.removeAdsButton))
            {
                // The analytics event (category menu, action click, label remove ads) is sent
                // before the purchase request. The product id dd_remove_ads is the same string
                // MenuScreen checks when the purchase module closes.
                menuScreen.getGame().getMessenger().send(
                        MessageType.MSG_GOOGLE_ANALYTICS_EVENT, 
                        TrackerType.APP_TRACKER,
                        "menu",
                        "click",
                        "remove ads");
                menuScreen.getGame().getMessenger().send(
                        MessageType.MSG_RUN_PURCHASE_MODULE,
                        "dd_remove_ads");
            }
            else if (source.equals(menuScreen.rateButton))
            {
                menuScreen.getGame().getMessenger().send(
                        MessageType.MSG_GOOGLE_ANALYTICS_EVENT, 
                        TrackerType.APP_TRACKER,
                        "menu",
                        "click",
                        "rate");
                menuScreen.getGame().getMessenger().send(
                        MessageType.MSG_RATE_APPLICATION);
            }
            else if (source.equals(menuScreen.playButton))
            {
                // Each click builds a fresh PlayScreen around the same game object this menu uses.
                menuScreen.getGame().setScreen(
                        new PlayScreen(menuScreen.getGame()));
            }
        }
    }
    
}
