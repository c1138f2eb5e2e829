/*
 * Opens the app's store listing as a market Uri for an installed store app. When no activity
 * handles that, the same id is opened as a web address.
 */
package com.weltavio.game.solitaire.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Intents {
    /**
     * The app's store page: the market app, else the store's web page.
     */
    public static void openMarket(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // If nothing handles this either, ActivityNotFoundException reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
