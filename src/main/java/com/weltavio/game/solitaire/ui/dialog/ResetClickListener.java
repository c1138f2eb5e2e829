/*
 * Asks for confirmation before resetting statistics: shows a message dialog with the hint title
 * and the reset question, whose confirm button runs ResetConfirmListener and whose default cancel
 * button just closes it.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

import com.weltavio.game.solitaire.util.StringResources;
import com.weltavio.solitaire.card.games.free.R;

class ResetClickListener implements View.OnClickListener {
  final StatisticsDialog owner;

  ResetClickListener(StatisticsDialog owner){
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    MessageDialog messageDialog = new MessageDialog(owner.getContext(),
        StringResources.getString(R.string.title_activity_hint),
        StringResources.getString(R.string.statistics_reset) + '?');
    messageDialog.setConfirmButton(R.string.button_confirm, new ResetConfirmListener(this, messageDialog));
    messageDialog.setDefaultCancelButton();
    messageDialog.show();
  }
}
