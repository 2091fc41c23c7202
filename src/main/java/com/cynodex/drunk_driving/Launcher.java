package com.cynodex.drunk_driving;

import com.cynodex.drunk_driving.gameservices.GameServicesActivity;

/**
 * The app's main activity.
 */
public class Launcher extends GameServicesActivity {
}
