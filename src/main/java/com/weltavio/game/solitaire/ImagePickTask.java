/*
 * Turns a picked image into the game background. It dismisses any open theme dialog, loads the
 * intent's URI with a 460 dp value converted by Density.dpToPx, saves the bitmap to the background
 * path, stores background id 99999, and posts ImagePickDoneRunnable to show the background. The
 * finally block posts ImagePickErrorRunnable on every path, so progress is dismissed after a
 * success, a null bitmap or an exception.
 */
package com.weltavio.game.solitaire;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.weltavio.game.solitaire.util.Density;
import com.weltavio.game.solitaire.util.ImageStore;
import com.weltavio.game.solitaire.util.RegionUtils;

/**
 * Saves a picked image as the game background. UI follow-ups are always posted to the main thread
 * with runOnUi.
 */
class ImagePickTask implements Runnable {
    final GameActivity activity;
    final Intent intent;
    ImagePickTask(GameActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;

    }
    public void run() {
        try {
            Uri uri = this.intent.getData();
            if (this.activity.themeDialog != null) {
                this.activity.themeDialog.dismiss();
            }
            Bitmap b = ImageStore.loadBitmap(uri, Density.dpToPx(460));
            if (b != null) {
                ImageStore.saveBitmap(b, AppKeys.backgroundImagePath);
                // 99999 is written only after the save call returns; a null bitmap or a failed
                // save leaves the old background id.
                Game.settings.setBackgroundId(99999);
                RegionUtils.runOnUi(new ImagePickDoneRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            RegionUtils.runOnUi(new ImagePickErrorRunnable(this));
        }

    }
}
