package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for Google's interstitial ad, an ad service: no network; loading marks it loaded, show() only logs. */
public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignores request and unset unit id; real loading is asynchronous.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "show " + adUnitId);
    }
}
