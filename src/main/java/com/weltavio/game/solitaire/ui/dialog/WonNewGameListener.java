/*
 * Bound to the won dialog's new-game button. dismiss runs before logEvent, so the display-time
 * event is sent before "new_game".
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

import com.weltavio.game.solitaire.Game;

/**
 * Starts a new game, then closes the won dialog and logs "new_game".
 */
class WonNewGameListener implements View.OnClickListener {
  final WonDialog dialog;

  WonNewGameListener(WonDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    Game.dealer.restart();
    dialog.dismiss();
    dialog.logEvent("new_game");
  }
}
