/*
 * Stand-in for com.facebook.ads.AdSettings (Facebook Audience Network), with only the members
 * this project calls.
 */
package com.facebook.ads;

public final class AdSettings {
    private static IntegrationErrorMode integrationErrorMode;

    private AdSettings() {
    }

    /**
     * Only stored, never read; the library applies the mode.
     */
    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
        integrationErrorMode = mode;
    }

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CALLBACK_MODE
    }
}
