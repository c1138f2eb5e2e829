/*
 * Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads, legacy API), with only the
 * members this project calls.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
