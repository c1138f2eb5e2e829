/*
 * Tab click handler of ThemeSettingsDialog; its only effect is to move owner.pager to the card
 * back page.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

class CardsBackTabListener implements View.OnClickListener {
  final ThemeSettingsDialog owner;

  CardsBackTabListener(ThemeSettingsDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // Page 2 is the card back grid; ThemePageChangeListener updates the tabs.
    owner.pager.setCurrentItem(2);
  }
}
