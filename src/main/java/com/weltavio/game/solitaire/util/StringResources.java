/*
 * Thin wrappers over getString on the shared application context, so callers need no Context. The
 * second form fills the string's placeholders from formatArgs.
 */
package com.weltavio.game.solitaire.util;

import com.weltavio.game.solitaire.AppContextHolder;

/**
 * Strings from the application's resources, which carry the app's language.
 */
public class StringResources {
    public static String getString(int resId) {
        return AppContextHolder.appContext.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return AppContextHolder.appContext.getString(resId, formatArgs);
    }
}
