package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

/**
 * Routes a click to the ListDialog's positive listener.
 */
class ButtonForwarder implements View.OnClickListener {
  final ListDialog dialog;

  ButtonForwarder(ListDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // When no positive listener is set, the click does nothing.
    if (null != dialog.positiveClickListener) {
      dialog.positiveClickListener.onClick(view);
    }
  }
}
