package com.google.android.gms.ads;

/** Stand-in for Google's ad request, an ad service: carries nothing. */
public class AdRequest {
    /**
     * Has no targeting setters, unlike the real builder.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
