/*
 * Mixed helpers: a fixed region number, a country lookup, main-thread posting and time formatting.
 * getCountry is the same lookup as getCountryCode. runOnUi posts through a new Handler on the main
 * looper, so the runnable runs later even when the caller is already on the main thread.
 */
package com.weltavio.game.solitaire.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class RegionUtils {
    /**
     * The region this build serves. In region 2 the native solver is not used; this build carries
     * it for every host, so it is region 1.
     */
    public static int getRegion() {
        return 1;
    }

    /**
     * ISO country code from the SIM, else the network, else the locale.
     */
    public static String getCountryCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            if (!TextUtils.isEmpty(telephony.getSimCountryIso())) {
                // Uppercased so SIM and network codes match the upper-case form that
                // Locale.getCountry uses.
                return telephony.getSimCountryIso().toUpperCase(Locale.US);
            }
            if (!TextUtils.isEmpty(telephony.getNetworkCountryIso())) {
                return telephony.getNetworkCountryIso().toUpperCase(Locale.US);
            }
        }
        // This can be empty when the default locale has no country.
        return Locale.getDefault().getCountry();
    }

    public static String getCountry(Context context) {
        return getCountryCode(context);
    }

    public static void runOnUi(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * "m:ss", or "h:mm:ss" from one hour.
     */
    public static String formatTime(long seconds) {
        if (seconds >= 3600) {
            // 3725 seconds gives "1:02:05", and 125 seconds gives "2:05".
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
