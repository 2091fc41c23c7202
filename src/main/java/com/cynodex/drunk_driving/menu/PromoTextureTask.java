/*
 * Builds the promo popup on the render thread from downloaded image bytes. It decodes them into a
 * texture, wraps it in a clickable image with a close button at its top-left, and adds both in a
 * group to the menu screen. The group starts transparent at scale 0, pops in, and then
 * PromoAnimationEnd wires up the clicks. It also sets the shared flag that MenuScreen.show()
 * checks, so later shows request no further promo.
 */
package com.cynodex.drunk_driving.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cynodex.screen.state.SharedState;
import com.cynodex.ui.Button;

/**
 * Promo texture task (private)
 */
final class PromoTextureTask implements Runnable {

    final PromoResponseListener responseListener;
    private         byte[]  imageBytes;
    
    PromoTextureTask(PromoResponseListener responseListener, byte[] imageBytes)
    {
        this.responseListener = responseListener;
        this.imageBytes = imageBytes;
    }
    
    @Override
    public void run() {
        // Convert the data into a pixmap
        final Pixmap  pixmap = new Pixmap(imageBytes, 0, imageBytes.length);
        // Load the pixmap into the promoTexture
        final Texture promoTexture = new Texture(pixmap);
        // The pixmap is freed right after the texture is built from it, since the texture holds
        // the uploaded image.
        pixmap.dispose();
        promoTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // Create the promo image
        final Button promoImage = new Button(
                0, 0,  
                new TextureRegion(promoTexture));
        // Create the parent group
        final Group promoGroup = new Group();
        promoGroup.addActor(promoImage);
        promoGroup.setPosition(promoImage.centerX(720), promoImage.centerY(1280));
        // Create the dismiss image
        final Button closeImage = 
                new PromoCloseButton(
                        this, 0, 0, 
                        responseListener.menuScreen.getAssets().closeButton);
        closeImage.setPosition(0, promoImage.getHeight() - closeImage.getHeight());
        promoGroup.addActor(closeImage);
        
        // Set actions
        Color color = promoGroup.getColor();
        promoGroup.setColor(color.r, color.g, color.b, 0);
        promoGroup.setScale(0);
        // The origin is the image centre, so the scale from 0 to 1 grows from the middle; for a
        // 600 by 400 image the origin is (300, 200).
        promoGroup.setOrigin(promoImage.getWidth()/2, promoImage.getHeight()/2);
        responseListener.menuScreen.addActor(promoGroup);
        promoGroup.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.alpha(1, 0.35f), 
                        Actions.scaleTo(1, 1, 0.35f, Interpolation.bounce)), 
                        Actions.run(new PromoAnimationEnd(this, promoImage, promoGroup, closeImage))));
        SharedState.getInstance().enabled = true; 
    }

}
