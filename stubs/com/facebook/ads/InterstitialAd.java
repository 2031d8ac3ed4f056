/*
 * Loads at once, where the real ad loads asynchronously.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for Facebook's interstitial ad, an ad service: no network; loading marks it loaded, show() only logs. */
public class InterstitialAd {
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        Log.i("InterstitialAd", "show " + placementId);
        return loaded;
    }
}
