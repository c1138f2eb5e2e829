/*
 * Change handler for the end animation switch of SettingsDialog. It stores the new value in
 * Game.settings, then calls Game.sounds.apply. It logs menuEndAnimationKey with a "value" extra
 * and sets owner.settingsChanged.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.Game;

/**
 * Toggles the end animation, reapplies effects and logs 1 for on, 0 for off.
 */
class EndAnimationToggleListener implements CompoundButton.OnCheckedChangeListener {
  final SettingsDialog owner;

  EndAnimationToggleListener(SettingsDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    Game.settings.setEndAnimationEnabled(isChecked);
    // Runs after setEndAnimationEnabled, so the new value is already stored.
    Game.sounds.apply(owner.activity);
    Bundle bundle = new Bundle();
    bundle.putInt("value", isChecked ? 1 : 0);
    owner.activity.analytics.logEvent(AppKeys.menuEndAnimationKey, bundle);
    owner.settingsChanged = true;
  }
}
