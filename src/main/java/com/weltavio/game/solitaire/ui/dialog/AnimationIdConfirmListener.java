package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.util.ToastUtil;

class AnimationIdConfirmListener implements View.OnClickListener {
  final FiveTapListener parentListener;
  final InputDialog inputDialog;

  AnimationIdConfirmListener(FiveTapListener parent, InputDialog dialog) {
    this.parentListener = parent;
    this.inputDialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // On non-numeric input, or if onWin throws, the exception message is shown as a toast
    // and the prompt stays open.
    try {
      int animationId = Integer.parseInt(inputDialog.getInputText());
      Game.dealer.onWin(true, animationId);
      inputDialog.dismiss();
    } catch (Exception e) {
      ToastUtil.show(e.getMessage(), Toast.LENGTH_LONG);
    }
  }
}
