package com.facebook.ads;

/** Stand-in for Facebook's native ad, an ad service: only declared, never loaded. */
public class NativeAd {
}
