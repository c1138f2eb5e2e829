/*
 * Stand-in for com.facebook.ads.Ad (Facebook Audience Network): the ad a callback reports on.
 * The project uses it only as a parameter type.
 */
package com.facebook.ads;

/**
 * Declares no methods here; the library's Ad has loadAd and destroy.
 */
public interface Ad {
}
