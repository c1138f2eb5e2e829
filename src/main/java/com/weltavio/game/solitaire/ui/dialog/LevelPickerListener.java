/*
 * Opens a single-choice list of level labels with the current level preselected, plus a cancel
 * button and a confirm button that hands the choice to LevelSelectListener. labels and values are
 * parallel lists: the label at an index names the level at the same index of values.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.util.StringResources;
import com.weltavio.solitaire.card.games.free.R;

import java.util.List;

class LevelPickerListener implements View.OnClickListener {
  final SettingsDialog owner;
  final List labels;
  final List values;
  final TextView valueView;

  LevelPickerListener(SettingsDialog owner, List labels, List values, TextView vw) {
    this.owner = owner;
    this.labels = labels;
    this.values = values;
    this.valueView = vw;
  }

  @Override
  public void onClick(View view) {
    ListDialog d = new ListDialog(owner.activity, StringResources.getString(R.string.level));
    // indexOf compares with equals, so values must hold Integers for the stored level to match;
    // with no match the index passed is -1.
    d.setItems(labels, null, values.indexOf(Game.settings.getLevel()), null);
    d.showCancelButton();
    d.setConfirmButton(StringResources.getString(R.string.button_confirm),
        new LevelSelectListener(this, d));
    d.show();
  }
}
