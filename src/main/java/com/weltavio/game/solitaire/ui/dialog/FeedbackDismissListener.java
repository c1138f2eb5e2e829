/*
 * When the feedback dialog closes, asks the activity to schedule an ad check, but only if the star
 * listener was built with reopenGame set.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.content.DialogInterface;

class FeedbackDismissListener implements DialogInterface.OnDismissListener {
  final StarClickListener parent;

  FeedbackDismissListener(StarClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (parent.reopenGame) {
      parent.activity.scheduleAdCheck();
    }
  }
}
