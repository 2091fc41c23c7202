/*
 * Close button for the promo popup. Its hit test accepts any local point within twice its width
 * and twice its height of its origin, in both directions; for a 40-wide button, x from -80 to 80
 * counts.
 */
package com.cynodex.drunk_driving.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cynodex.ui.Button;

/**
 * Promo close button, whose touch area reaches beyond its image (private)
 */
final class PromoCloseButton extends Button {

    PromoCloseButton(final PromoTextureTask task, float x, float y, TextureRegion region) {
        super(0, 0, region);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (x > -getWidth() * 2 && x < getWidth() * 2 &&
                y > -getHeight() * 2 && y < getHeight() *2)
            return this;
        else return null;
    }
    
}
