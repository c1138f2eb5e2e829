/*
 * Change handler for the sound switch of SettingsDialog. It stores the new value, calls
 * Game.sounds.apply, logs menuVolumeKey with a "value" extra and sets owner.settingsChanged.
 * SoundPlayer checks the setting on every play, so later sounds follow the stored value at once.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.Game;

/**
 * Toggles sound, reapplies effects and logs 1 for on, 0 for off.
 */
class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
  final SettingsDialog owner;

  SoundToggleListener(SettingsDialog owner){
    this.owner = owner;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    Game.settings.setSoundEnabled(isChecked);
    // Runs after setSoundEnabled, so the new value is already stored when effects are applied.
    Game.sounds.apply(owner.activity);
    Bundle bundle = new Bundle();
    bundle.putInt("value", isChecked ? 1 : 0);
    owner.activity.analytics.logEvent(AppKeys.menuVolumeKey, bundle);
    owner.settingsChanged = true;
  }
}
