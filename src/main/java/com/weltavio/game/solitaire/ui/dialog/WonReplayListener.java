/*
 * Bound to the redeal button and calls Game.dealer.resume(). dismiss then sends its display-time
 * event before "replay" is logged.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

import com.weltavio.game.solitaire.Game;

/**
 * Replays the deal just won, then closes the won dialog and logs "replay".
 */
class WonReplayListener implements View.OnClickListener {
  final WonDialog dialog;

  WonReplayListener(WonDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    Game.dealer.resume();
    dialog.dismiss();
    dialog.logEvent("replay");
  }
}
