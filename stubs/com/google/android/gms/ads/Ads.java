package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad service, which is not rebuilt: it shows nothing and keeps what it was asked.
 */
public final class Ads {

    public final List<String> asked = new ArrayList<>();
    public boolean bannerShown;

    public void showBanner() {
        asked.add("banner");
        bannerShown = true;
    }

    public void hideBanner() {
        asked.add("no banner");
        bannerShown = false;
    }

    public void showInterstitial() {
        asked.add("interstitial");
    }
}
