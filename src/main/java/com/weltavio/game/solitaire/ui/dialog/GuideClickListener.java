/*
 * Settings entry that builds a new GuideDialog on the owner's activity for each click, shows it
 * and logs menuGuideKey without parameters.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

import com.weltavio.game.solitaire.AppKeys;

class GuideClickListener implements View.OnClickListener {
  final SettingsDialog owner;

  GuideClickListener(SettingsDialog owner){
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // Opens the guide dialog. Unlike the other entries, this leaves the settings dialog open.
    GuideDialog dialog = new GuideDialog(owner.activity);
    dialog.show();
    owner.activity.analytics.logEvent(AppKeys.menuGuideKey, null);
  }
}
