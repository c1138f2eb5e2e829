/*
 * Opens the statistics dialog from settings: shows the new dialog, then closes the settings dialog
 * and logs a statistics menu event with no parameters.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

import com.weltavio.game.solitaire.AppKeys;

class StatisticsClickListener implements View.OnClickListener {
  final SettingsDialog owner;

  StatisticsClickListener(SettingsDialog owner){
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    StatisticsDialog dialog = new StatisticsDialog(owner.activity);
    dialog.show();
    owner.dismiss();
    owner.activity.analytics.logEvent(AppKeys.menuStatisticsKey, null);
  }
}
