package com.google.android.gms.ads.formats;

/** Stand-in for Google's native ad, an ad service: only declared, never loaded. */
public class UnifiedNativeAd {
}
