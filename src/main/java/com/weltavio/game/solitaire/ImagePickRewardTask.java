/*
 * Turns an image picked through an intent into the custom card back. It closes any open theme
 * dialog, loads the intent's URI with a 100 dp value converted by Density.dpToPx, saves the bitmap
 * to the card-back path, records the choice in settings and analytics, then posts
 * ImagePickSuccessRunnable to reload the back bitmap. The finally block posts
 * ImagePickFailureRunnable on every path, so after a success both are posted, success first.
 */
package com.weltavio.game.solitaire;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.weltavio.game.solitaire.util.Density;
import com.weltavio.game.solitaire.util.ImageStore;
import com.weltavio.game.solitaire.util.RegionUtils;

class ImagePickRewardTask implements Runnable {
    final GameActivity activity;
    final Intent intent;

    ImagePickRewardTask(GameActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public void run() {
        try {
            Uri uri = this.intent.getData();
            if (this.activity.themeDialog != null) {
                this.activity.themeDialog.dismiss();
            }
            Bitmap b = ImageStore.loadBitmap(uri, Density.dpToPx(100));
            // A null bitmap skips saving, the settings change and logging, so the previous card
            // back stays and only the progress dismissal follows.
            if (b != null) {
                ImageStore.saveBitmap(b, AppKeys.cardBackImagePath);
                // -999 is stored as the card-back index, and the analytics value below is read
                // back from settings right after this write.
                Game.settings.setCardBackIndex(-999);
                Bundle bundle = new Bundle();
                bundle.putInt("value", Game.settings.getCardBackIndex());
                this.activity.analytics.logEvent(AppKeys.menuThemeBackValueKey, bundle);
                RegionUtils.runOnUi(new ImagePickSuccessRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            RegionUtils.runOnUi(new ImagePickFailureRunnable(this));
        }

    }
}
