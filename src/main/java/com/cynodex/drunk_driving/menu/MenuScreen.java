/*
 * Builds and runs the main menu. The constructor sets colours, reports the screen to analytics,
 * opens the purchase module when ads are on, and registers the stage for input and back-key
 * handling. show() lays out the title, banner, play button, a row of utility buttons and scenery
 * on a 720 by 1280 layout, starts looping music 0 if it is not playing, and may request a promo.
 * handleMessage reacts to messenger replies: a promo description starts an HTTP image fetch that
 * ends in a popup built by the promo classes, and closing the remove-ads purchase shrinks that
 * button and recentres the row. Back exits the app.
 */
package com.cynodex.drunk_driving.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.cynodex.audio.BillingDialogs;
import com.cynodex.drunk_driving.DrunkDrivingGame;
import com.cynodex.drunk_driving.GameUtil;
import com.cynodex.drunk_driving.gameplay.DimOverlay;
import com.cynodex.core.graphics.FrameSet;
import com.cynodex.messaging.Marker;
import com.cynodex.messaging.MessageType;
import com.cynodex.pair.Pair;
import com.cynodex.screen.state.SharedState;
import com.cynodex.tracking.TrackerType;
import com.cynodex.ui.ActionButton;
import com.cynodex.ui.RegionActor;

public final class MenuScreen extends GameScreenBase {

	/* Components */
	ActionButton leaderboardButton;
	/**
	 * These button fields are package-visible so MenuClickListener can find the clicked button by
	 * comparing against them.
	 */
	ActionButton achievementsButton;
	/**
	 * Created in show() only when ads are enabled, so it stays null otherwise; handleMessage
	 * checks for null before animating it.
	 */
	ActionButton removeAdsButton;
	ActionButton rateButton;
	ActionButton musicToggle;
	ActionButton soundToggle;
	ActionButton playButton;
	
	/* Parent actor for the Action Buttons */
	private Group buttonGroup;
	
	/* Action Button click listener */
    private final ClickListener buttonListener = 
            new MenuClickListener(this);
    
	public MenuScreen(Marker game) {
        super(game, null);
	    setClearColor(0.0f,0.0f,0.0f,255.0f);
	    setOverlay(190, 192, 194, 255);
	    // Casting null to Object makes it a single argument of the varargs list rather than the
	    // whole list.
	    if (DrunkDrivingGame.adsEnabled)
	        getGame().getMessenger().send(MessageType.MSG_OPEN_PURCHASE_MODULE, (Object) null);
		// The screen name reported to analytics is the simple class name, MenuScreen.
		getGame().getMessenger().send(
		        MessageType.MSG_GOOGLE_ANALYTICS_SCREEN, 
		        TrackerType.APP_TRACKER, 
		        this.getClass().getSimpleName());
		// The stage is added as an input processor before back-key handling is set up, so the stage
		// is in place when back presses start to arrive.
		addInputProcessor(getStage());
		catchBackKey();
	}

	@Override
	public void show() {
        super.show();
        // A forced sign-in is requested every time the menu is shown, before any promo decision.
        getGame().getMessenger().send(MessageType.MSG_OPEN_FORCE_SIGN_IN);
        // When GameUtil.isPromoSkipped() is true it is reset and the shared flag set, so no promo is
        // requested on this show; otherwise a promo is requested only once per shared state and
        // only with ads on.
        if (GameUtil.isPromoSkipped())
        {
            GameUtil.setPromoSkipped(false);
            SharedState.getInstance().enabled = true;
        }
        else if (!SharedState.getInstance().enabled && DrunkDrivingGame.adsEnabled)
            getGame().getMessenger().send(MessageType.MSG_PROMO_OBJECT);
        // Music channel 0 is started only when it is not already playing, so coming back to the
        // menu does not restart the track.
        if (!BillingDialogs.isMusicPlaying(0))
        {
            BillingDialogs.setMusicLooping(0, true);
            BillingDialogs.playMusic(0);
        }
	    final Label title = new Label(
	            "Drunk Driving",
	            new LabelStyle(getAssets().hugeFont, getAssets().hugeFont.getColor()));
	    // Centres the title across the 720-unit width; for example, a 300-wide label lands at x =
	    // (720 - 300) / 2 = 210, with its bottom at y 1030.
	    title.setPosition(
	            (720 - title.getWidth()) / 2,
	            1030);
	    playButton = new ActionButton(
	            0, 0, 
	            getAssets().play);
	    playButton.setOrigin(Align.center);
	    // On click the button scales to 1.2 and back to 1 over 0.125 s each. The centre origin set
	    // just before makes it grow around its middle instead of its bottom-left corner.
	    playButton.setActions(
	            Actions.scaleTo(1.2f, 1.2f, 0.125f),
	            Actions.scaleTo(1, 1, 0.125f));
	    
	    // Upper center
	    playButton.setPosition(
	            playButton.centerX(720),
	            playButton.centerY(1280) - 100);
	    // The play button goes straight onto the stage, not into buttonGroup, so the row's
	    // recentring in handleMessage never moves it.
	    playButton.setClickListener(buttonListener);
	    
	    // All buttons
        buttonGroup = new Group();
        leaderboardButton = new ActionButton(
                0, 0, 
                getAssets().leaderboard);
        achievementsButton = new ActionButton(
                leaderboardButton.getWidth() + 25, 0, 
                getAssets().achievements);
        rateButton = new ActionButton(
                achievementsButton.getX() + 
                achievementsButton.getWidth() + 25, 0, 
                getAssets().rate);
        musicToggle = new ActionButton(
                rateButton.getX() + 
                rateButton.getWidth() + 25, 0, 
                getAssets().musicFrames);
        soundToggle = new ActionButton(
                musicToggle.getX() + 
                musicToggle.getWidth() + 25, 0, 
                getAssets().soundFrames);

        // Utility buttons
        leaderboardButton = new ActionButton(
                0, 0, 
                getAssets().leaderboard);
        // Each button's x is the previous button's x plus its width plus a 25-unit gap, all at y 0
        // inside the group. With 100-wide icons they sit at 0, 125, 250, 375 and 500.
        achievementsButton = new ActionButton(
                leaderboardButton.getX() + 
                leaderboardButton.getWidth() + 25, 0, 
                getAssets().achievements);
        rateButton = new ActionButton(
                achievementsButton.getX() + 
                achievementsButton.getWidth() + 25, 0, 
                getAssets().rate);
        // Each toggle is built from a four-frame set made of the asset's frames in the order 0, 1,
        // 1, 0, not from the asset's own frame set.
        musicToggle = new ActionButton(
                rateButton.getX() + 
                rateButton.getWidth() + 25, 0, 
                new FrameSet(
                        getAssets().musicFrames.getFrame(0),
                        getAssets().musicFrames.getFrame(1),
                        getAssets().musicFrames.getFrame(1),
                        getAssets().musicFrames.getFrame(0)));
        soundToggle = new ActionButton(
                musicToggle.getX() + 
                musicToggle.getWidth() + 25, 0, 
                new FrameSet(
                        getAssets().soundFrames.getFrame(0),
                        getAssets().soundFrames.getFrame(1),
                        getAssets().soundFrames.getFrame(1),
                        getAssets().soundFrames.getFrame(0)));
        
        // Initial toggle states come from GameUtil.isMusicOn() and GameUtil.isSoundOn(), so the
        // icons match the stored settings when the screen opens.
        final boolean musicOn = GameUtil.isMusicOn();
        final boolean soundOn = GameUtil.isSoundOn();
        
        musicToggle.setEnabled(musicOn);
        soundToggle.setEnabled(soundOn);

        leaderboardButton.setOrigin(Align.center);
        leaderboardButton.setActions(
                Actions.scaleTo(1.2f, 1.2f, 0.125f),
                Actions.scaleTo(1, 1, 0.125f));
        achievementsButton.setOrigin(Align.center);
        achievementsButton.setActions(
                Actions.scaleTo(1.2f, 1.2f, 0.125f),
                Actions.scaleTo(1, 1, 0.125f));
        rateButton.setOrigin(Align.center);
        rateButton.setActions(
                Actions.scaleTo(1.2f, 1.2f, 0.125f),
                Actions.scaleTo(1, 1, 0.125f));
        musicToggle.setOrigin(Align.center);
        musicToggle.setActions(
                Actions.scaleTo(1.2f, 1.2f, 0.125f),
                Actions.scaleTo(1, 1, 0.125f));
        soundToggle.setOrigin(Align.center);
        soundToggle.setActions(
                Actions.scaleTo(1.2f, 1.2f, 0.125f),
                Actions.scaleTo(1, 1, 0.125f));
        
        /* Attach click listeners to buttons */
        leaderboardButton.setClickListener(buttonListener);
        achievementsButton.setClickListener(buttonListener);
        rateButton.setClickListener(buttonListener);
        musicToggle.setClickListener(buttonListener);
        soundToggle.setClickListener(buttonListener);
        
        /* Add buttons to group */
        buttonGroup.addActor(leaderboardButton);
        buttonGroup.addActor(achievementsButton);
        buttonGroup.addActor(rateButton);
        buttonGroup.addActor(musicToggle);
        buttonGroup.addActor(soundToggle);
        
        // Banner between title and buttons
        final RegionActor banner = new RegionActor(getAssets().banner);
        // The banner sits 70 units below the title's bottom edge; with the title at 1030 and a
        // 200-high banner, the banner's bottom is at 1030 - 200 - 70 = 760.
        banner.setPosition(
                banner.centerX(720), 
                title.getY() - banner.getHeight() - 70);
        
		// The remove-ads button is appended after the sound toggle only on this branch, so the
		// row's width, and with it the centring offset, depends on the ads flag.
		if (DrunkDrivingGame.adsEnabled)
		{
	        removeAdsButton = new ActionButton(
	                soundToggle.getX() + soundToggle.getWidth() + 25, 0, 
	                getAssets().removeAds);

	        removeAdsButton.setOrigin(Align.center);
	        removeAdsButton.setActions(
	                Actions.scaleTo(1.2f, 1.2f, 0.125f),
	                Actions.scaleTo(1, 1, 0.125f));
	        removeAdsButton.setClickListener(buttonListener);
	        // Once this button joins, the row is centred using its right edge as the row width. A
	        // row ending at x 620 is placed at (720 - 620) * 0.5 = 50, at height 150.
	        buttonGroup.addActor(removeAdsButton);
	        
	        // Center the button row horizontally
	        buttonGroup.setPosition(
	                (720 - (removeAdsButton.getX() + removeAdsButton.getWidth())) * 0.5f, 
	                150);
	        
	        // Ads are loaded only on this branch and are unloaded again in handleMessage when the
	        // remove-ads purchase closes.
	        getGame().getMessenger().send(MessageType.MSG_LOAD_ADS);
		}
		else
		{
            // Center the button row horizontally
	        buttonGroup.setPosition(
	                (720 - (soundToggle.getX() + soundToggle.getWidth())) * 0.5f, 
	                150);
		}

        // Scenery: two houses 10 units below the top edge, the first starting at x -500 and the
        // second 250 units right of the first, plus two cones at fixed points.
        final Group corners = new Group();
        final RegionActor cornerA = new RegionActor(getAssets().house);
        cornerA.setPosition(-500, 1280 - cornerA.getHeight() - 10);
        final RegionActor cornerB = new RegionActor(getAssets().house);
        cornerB.setPosition(cornerA.getX() + cornerA.getWidth() + 250, 1280 - cornerB.getHeight() - 10);
        final RegionActor cornerC = new RegionActor(getAssets().cone);
        cornerC.setPosition(230, 930);
        final RegionActor cornerD = new RegionActor(getAssets().cone);
        cornerD.setPosition(720 - cornerD.getWidth() - 50, 830);
        corners.addActor(cornerA);
        corners.addActor(cornerB);
        corners.addActor(cornerC);
        // Once the group is complete, actors are added back to front: scenery, the dim overlay,
        // banner, title, play button, then the button row. The overlay is therefore drawn above
        // the scenery and below everything else.
        corners.addActor(cornerD);

        /* Add corners */
        addActor(corners);
        
        /* Add overlay */
        addActor(new DimOverlay());
        
        /* Add banner */
        addActor(banner);
        
        /* Add title */
        addActor(title);
        
        /* Add play button */
        addActor(playButton);
        
        /* Add buttons */
        addActor(buttonGroup);
	}
	
	/**
	 * Expects args[0] to be the MessageType and the payload at args[1]. Types not listed fall
	 * through the switch with no effect.
	 */
	@Override
	public void handleMessage(Object... args) {
	    Pair responsePair = null;
	    final MessageType messageType = (MessageType)args[0];
	    switch (messageType)
	    {
	    // A promo is shown only if its first value differs from the value stored by
	    // GameUtil.setOpenedPromoId, so a promo already opened is not shown again. The image at the
	    // second value is fetched over HTTP, and errors while sending the request are ignored.
	    case MSG_PROMO_OBJECT:
	        // The Pair's first value is compared with the stored opened promo id, and its second
	        // value is used as the request URL.
	        responsePair = (Pair)args[1];
            if (responsePair != null)
                if (!responsePair.first.equals(GameUtil.getOpenedPromoId()))
                {
                    getGame().getMessenger().send(
                            MessageType.MSG_GOOGLE_ANALYTICS_EVENT, 
                            TrackerType.APP_TRACKER,
                            "menu",
                            "show",
                            "promo");
                    try
                    {
                        // The reply comes in on a network thread, and PromoResponseListener passes
                        // the bytes to the render thread before any texture is built.
                        final HttpRequest request = new HttpRequest("GET");
                        request.setUrl(responsePair.second);
                        Gdx.net.sendHttpRequest(
                                request, 
                                new PromoResponseListener(this, responsePair));
                    }
                    catch (Exception exception){}
                }
            break;
	    case MSG_CLOSE_PURCHASE_MODULE:
            // Acts only for the remove-ads product, and only when the button exists, that is, when
            // ads were enabled at show time.
            if (args[1] == "dd_remove_ads")
                if (removeAdsButton != null)
                {
                    removeAdsButton.addAction(Actions.scaleTo(0, 0, 0.25f));
                    // The row slides, centred on soundToggle's right edge as if the remove-ads
                    // button were gone, and rises from y 150 to 210 over 0.25 s. The shrunk button
                    // stays in the group at scale 0.
                    buttonGroup.addAction(Actions.moveTo((720 - (soundToggle.getX() + soundToggle.getWidth())) * 0.5f, 
                            210, 0.25f));
                    
                    /* Ads were removed, so they can be unloaded */
                    getGame().getMessenger().send(MessageType.MSG_UNLOAD_ADS);
                        
                }
                break;
	    }
	}

    /**
     * Takes the promo popup away, the reverse of its pop-in, then removes it.
     */
    static void dismiss(final Group promoGroup) {
        // The fade and the shrink run together over 0.35 s, and removeActor runs only after both
        // finish, so the group stays on stage until the animation ends.
        promoGroup.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.alpha(0, 0.35f),
                        Actions.scaleTo(0, 0, 0.35f, Interpolation.bounce)),
                Actions.removeActor()));
    }

    @Override
    public void onBackPressed() {
        // Back on the menu quits the application instead of moving to another screen.
        Gdx.app.exit();
    }
    
}
