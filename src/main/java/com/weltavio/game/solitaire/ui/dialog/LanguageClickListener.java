/*
 * Settings entry for the language. The new LanguageDialog is shown before the log call and the
 * settings dismissal, so it is already on screen when the settings dialog closes.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

import com.weltavio.game.solitaire.AppKeys;

class LanguageClickListener implements View.OnClickListener {
  final SettingsDialog owner;

  LanguageClickListener(SettingsDialog owner){
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // Opens the language dialog and logs menuLanguageKey, then closes the settings dialog.
    LanguageDialog dialog = new LanguageDialog(owner.activity);
    dialog.show();
    owner.activity.analytics.logEvent(AppKeys.menuLanguageKey, null);
    owner.dismiss();
  }
}
