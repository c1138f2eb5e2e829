/*
 * Compares the running package name with the constant. Any other name makes isGenuine false, and
 * the callers decide what follows.
 */
package com.weltavio.game.solitaire.util;

import android.content.Context;

/**
 * The piracy check.
 */
public class DeviceUtil {
    /**
     * The package this app is built as; a repackaged copy runs under another name.
     */
    private static final String PACKAGE_NAME = "com.weltavio.solitaire.card.games.free";

    public static boolean isGenuine(Context context) {
        return PACKAGE_NAME.equals(context.getPackageName());
    }
}
