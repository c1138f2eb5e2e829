/*
 * Bound to the winnable-game button and passes true to deal. dismiss sends its display-time event
 * before "new_winnable_game" is logged.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

import com.weltavio.game.solitaire.Game;

/**
 * Deals a winnable game, then closes the won dialog and logs "new_winnable_game".
 */
class WonWinnableListener implements View.OnClickListener {
  final WonDialog dialog;

  WonWinnableListener(WonDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    Game.dealer.deal(true);
    dialog.dismiss();
    dialog.logEvent("new_winnable_game");
  }
}
