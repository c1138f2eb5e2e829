/*
 * Converts dp to whole pixels with the application's display density, rounding; 8 dp at density
 * 1.5 gives 12.
 */
package com.weltavio.game.solitaire.util;

import com.weltavio.game.solitaire.AppContextHolder;

public class Density {
    public static int dpToPx(int dp) {
        return Math.round(dp * AppContextHolder.appContext.getResources().getDisplayMetrics().density);
    }
}
