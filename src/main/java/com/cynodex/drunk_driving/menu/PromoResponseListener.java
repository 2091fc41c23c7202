/*
 * Receives the downloaded promo image and acts only on a 200 status. It reads the body bytes and
 * posts them in a PromoTextureTask to the application thread, since libGDX textures must be
 * created there. Any other status, a failure or a cancellation leaves no popup.
 */
package com.cynodex.drunk_driving.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.net.HttpStatus;
import com.cynodex.pair.Pair;

/**
 * Promo HTTP response listener (private)
 */
final class PromoResponseListener implements HttpResponseListener {

    final MenuScreen menuScreen;
    final Pair promoObject;
    
    PromoResponseListener(MenuScreen menuScreen, Pair promoObject)
    {
        this.menuScreen = menuScreen;
        this.promoObject = promoObject;
    }
    
    @Override
    public void handleHttpResponse(HttpResponse response) {
        if (response.getStatus().getStatusCode() == HttpStatus.SC_OK)
        {
            final byte[] imageBytes = response.getResult();
            Gdx.app.postRunnable(new PromoTextureTask(this, imageBytes));
        }
    }

    @Override
    public void failed(Throwable t) {
        // Nothing to do here
    }

    @Override
    public void cancelled() {
        // Nothing to do here
    }
    
}
