/*
 * Tab click handler of ThemeSettingsDialog; its only effect is to move owner.pager to the card
 * front page.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

class CardsFrontTabListener implements View.OnClickListener {
  final ThemeSettingsDialog owner;

  CardsFrontTabListener(ThemeSettingsDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // Page 1 is the card front grid; ThemePageChangeListener updates the tabs.
    owner.pager.setCurrentItem(1);
  }
}
