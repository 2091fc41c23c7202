/*
 * Runs once the promo pop-in animation has finished, and only then attaches the click listeners,
 * so the image and close button ignore clicks while the popup is still growing. It keeps the task
 * and group that those listeners reach through.
 */
package com.cynodex.drunk_driving.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.cynodex.ui.Button;

/**
 * Promo texture animation end transition (private)
 */
final class PromoAnimationEnd implements Runnable {

    final PromoTextureTask task;
    private     Button   promoImage;
    final Group    promoGroup;
    private     Button closeImage;
    
    PromoAnimationEnd(PromoTextureTask task, final Button promoImage, 
                      final Group promoActor, final Button closeImage)
    {
        this.task = task;
        this.promoImage = promoImage;
        this.promoGroup = promoActor;
        this.closeImage = closeImage;
    }
    
    @Override
    public void run() {
        promoImage.setClickListener(new PlayClickListener(this));
        closeImage.setClickListener(new DismissClickListener(this));
    }
    
}
