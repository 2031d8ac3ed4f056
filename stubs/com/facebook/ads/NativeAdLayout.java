package com.facebook.ads;

/** Stand-in for Facebook's native ad layout, an ad service: only declared, never shown. */
public class NativeAdLayout {
}
