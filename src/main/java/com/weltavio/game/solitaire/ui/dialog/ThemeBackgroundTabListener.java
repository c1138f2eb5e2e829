/*
 * Tab click handler of ThemeSettingsDialog; its only effect is to move owner.pager to the
 * background page.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

class ThemeBackgroundTabListener implements View.OnClickListener {
  final ThemeSettingsDialog owner;

  ThemeBackgroundTabListener(ThemeSettingsDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    // Page 0 is the background grid; ThemePageChangeListener updates the tabs.
    owner.pager.setCurrentItem(0);
  }
}
