package com.weltavio.game.solitaire.ui.dialog;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.Game;

/**
 * Stores left-hand mode, relays out the board right away and logs the state.
 */
class RefreshToggleListener implements CompoundButton.OnCheckedChangeListener {
  final SettingsDialog owner;

  RefreshToggleListener(SettingsDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    Game.settings.setLeftHandMode(isChecked);
    // dealer can be null; the preference is still stored and logged, and only the refresh is
    // skipped.
    if (null != Game.dealer)
      Game.dealer.refreshView();
    Bundle bundle = new Bundle();
    bundle.putInt("value", isChecked ? 1 : 0);
    owner.activity.analytics.logEvent(AppKeys.menuLeftHandModeKey, bundle);
    owner.settingsChanged = true;
  }
}
