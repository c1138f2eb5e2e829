/*
 * On confirm, closes the prompt, then has the statistics dialog reset both draw modes and rebuild
 * its rows.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

class ResetConfirmListener implements View.OnClickListener {
  final ResetClickListener parent;
  final MessageDialog dialog;

  ResetConfirmListener(ResetClickListener parent, MessageDialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    parent.owner.resetStatistics();
    parent.owner.refreshStatistics();
  }
}
