/*
 * Stand-in for com.facebook.ads.AdSize (Facebook Audience Network), with only the members this
 * project calls.
 */
package com.facebook.ads;

public class AdSize {
    /**
     * Holds no dimensions here, unlike the library's 50 dp banner size.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
