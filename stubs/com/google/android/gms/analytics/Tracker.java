package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics Tracker: keeps and logs the hits it is sent.
 */
public final class Tracker {

    public final List<Map<String, String>> hits = new ArrayList<>();

    /**
     * The hit is only kept and printed; the real Tracker dispatches it to Google Analytics.
     */
    public void send(Map<String, String> hit) {
        hits.add(hit);
        System.out.println("analytics hit " + hit);
    }
}
