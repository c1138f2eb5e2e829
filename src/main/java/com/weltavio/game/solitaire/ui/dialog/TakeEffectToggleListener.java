/*
 * Stores the Vegas mode switch state, shows the take-effect message, logs the new value as 1 or 0
 * under the Vegas mode key, and marks the settings dialog as changed so its owner can tell
 * something was altered.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.Game;
import com.weltavio.solitaire.card.games.free.R;

class TakeEffectToggleListener implements CompoundButton.OnCheckedChangeListener {
  final SettingsDialog owner;

  TakeEffectToggleListener(SettingsDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    Game.settings.setVegasMode(isChecked);
    Game.showMessage(owner.activity.getString(R.string.setting_take_effect), owner.activity);
    Bundle bundle = new Bundle();
    bundle.putInt("value", isChecked ? 1 : 0);
    owner.activity.analytics.logEvent(AppKeys.menuVegasModeKey, bundle);
    owner.settingsChanged = true;
  }
}
