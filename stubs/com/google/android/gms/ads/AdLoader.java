package com.google.android.gms.ads;

/** Stand-in for Google's native ad loader, an ad service: only declared, never loads. */
public class AdLoader {
}
