/*
 * When the settings dialog is dismissed, schedules an ad check only if all four hold: the dialog
 * reports changed settings, an AdManager exists, the install interval from AdManager has passed,
 * and the remote config key enable_ads_for_setting_menu is exactly 1.
 */
package com.weltavio.game.solitaire;

import android.content.DialogInterface;

import com.weltavio.game.solitaire.ads.AdManager;
import com.weltavio.game.solitaire.ui.dialog.SettingsDialog;

class SettingMenuDismissListener implements DialogInterface.OnDismissListener {
    final GameActivity activity;
    final SettingsDialog menu;

    SettingMenuDismissListener(GameActivity activity, SettingsDialog menu) {
        this.activity = activity;
        this.menu = menu;
    }

    public void onDismiss(DialogInterface d) {
        if (this.menu.settingsChanged && this.activity.adController != null && AdManager.isIntervalElapsed() && Game.remoteConfig.getLong("enable_ads_for_setting_menu") == 1L) {
            this.activity.scheduleAdCheck();
        }

    }
}
