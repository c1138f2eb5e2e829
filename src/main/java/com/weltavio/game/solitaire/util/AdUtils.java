/*
 * Reads the ad SDK's application id from the string resources through the shared application
 * context. It needs no Context argument, but AppContextHolder must already be set.
 */
package com.weltavio.game.solitaire.util;

import com.weltavio.game.solitaire.AppContextHolder;
import com.weltavio.solitaire.card.games.free.R;

public class AdUtils {
    /**
     * The AdMob application id (not an ad unit id) that MobileAds is initialised with, kept as a
     * string resource.
     */
    public static String getAdmobAppId() {
        return AppContextHolder.appContext.getString(R.string.admob_app_id);
    }
}
