/*
 * When the theme dialog is dismissed, schedules an ad check under the same conditions as the
 * settings menu, but uses the static ThemeSettingsDialog.themeChanged flag and the theme-menu
 * config key.
 */
package com.weltavio.game.solitaire;

import android.content.DialogInterface;

import com.weltavio.game.solitaire.ads.AdManager;
import com.weltavio.game.solitaire.ui.dialog.ThemeSettingsDialog;

class ThemeMenuDismissListener implements DialogInterface.OnDismissListener {
    final GameActivity activity;

    ThemeMenuDismissListener(GameActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface d) {
        if (ThemeSettingsDialog.themeChanged && this.activity.adController != null && AdManager.isIntervalElapsed() && Game.remoteConfig.getLong("enable_ads_for_theme_menu") == 1L) {
            this.activity.scheduleAdCheck();
        }

        // Cleared on every dismissal, so a later image-pick task finds no dialog to dismiss.
        this.activity.themeDialog = null;
    }
}
