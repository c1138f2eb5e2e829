/*
 * Switches the statistics dialog's pager to page 0, which holds the list built from draw-one mode
 * stats.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

class Draw1ClickListener implements View.OnClickListener {
  final StatisticsDialog owner;

  Draw1ClickListener(StatisticsDialog owner){
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.pager.setCurrentItem(0);
  }
}
