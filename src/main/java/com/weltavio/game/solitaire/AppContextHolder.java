/*
 * Process-wide static slots for the application context and an enabled flag.
 */
package com.weltavio.game.solitaire;

import android.content.Context;

public class AppContextHolder {
    public static Context appContext;
    public static boolean enabled = true;
}
