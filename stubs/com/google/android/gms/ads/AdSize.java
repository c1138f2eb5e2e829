/*
 * Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads, legacy API), with only the
 * members this project calls.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * No dimensions; the library's BANNER is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
