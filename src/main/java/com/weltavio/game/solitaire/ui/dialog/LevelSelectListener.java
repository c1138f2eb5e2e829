/*
 * Applies the level picked in the list dialog: when it differs from the stored level, it stores
 * it, updates the settings row text, marks settings as changed, reloads the game index generator,
 * logs an old-to-new analytics event and shows the take-effect message. The dialog closes whether
 * or not anything changed.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.cache.GameIndexGenerator;
import com.weltavio.solitaire.card.games.free.R;

class LevelSelectListener implements View.OnClickListener {
  final LevelPickerListener parent;
  final ListDialog dialog;

  LevelSelectListener(LevelPickerListener parent, ListDialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // The same selected index is used into values and labels, which relies on the two lists being
    // parallel.
    int i = (Integer) parent.values.get(dialog.getSelectedIndex());
    int level = Game.settings.getLevel();
    if (i != level){
      Game.settings.setLevel(i);
      parent.valueView.setText((CharSequence) parent.labels.get(dialog.getSelectedIndex()));
      parent.owner.settingsChanged = true;
      GameIndexGenerator.getInstance().reload();
      Bundle bundle = new Bundle();
      // Example: changing from level 2 to level 4 logs the event string 2-4.
      bundle.putString("event", level + "-" + i);
      parent.owner.activity.analytics.logEvent(AppKeys.levelChangedKey, bundle);
      Game.showMessage(parent.owner.activity.getString(R.string.setting_take_effect), parent.owner.activity);
    }
    this.dialog.dismiss();
  }
}
