/*
 * Switches the statistics dialog's pager to page 1, which holds the list built from draw-three
 * mode stats.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

class Draw3ClickListener implements View.OnClickListener {
  final StatisticsDialog owner;

  Draw3ClickListener(StatisticsDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.pager.setCurrentItem(1);
  }
}
