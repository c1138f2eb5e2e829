/*
 * Opens an animation ID prompt after five quick taps: the last five tap times sit in a sliding
 * window, and when the oldest is at most 3000 ms old the settings dialog closes and an input
 * dialog wired to AnimationIdConfirmListener is shown.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import com.weltavio.solitaire.card.games.free.R;

class FiveTapListener implements View.OnClickListener {
  final SettingsDialog owner;
  long[] clickTimes = new long[5];

  FiveTapListener(SettingsDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    /* copy 1 - 4 to 0 - 3 then last is new value */
    System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
    clickTimes[clickTimes.length-1] = SystemClock.uptimeMillis();
    /* check time */
    if (SystemClock.uptimeMillis() - clickTimes[0] <= 3000) {
      // Example: taps at 1000, 1500, 2000, 2500 and 3900 ms give 3900 - 1000 = 2900, which
      // triggers; a last tap at 4100 would give 3100 and not trigger.
      owner.dismiss();
      final InputDialog d = new InputDialog(owner.activity, "Enter animation ID");
      d.setConfirmButton(R.string.button_confirm, new AnimationIdConfirmListener(this, d));
      d.setDefaultCancelButton();
      d.show();
    }
  }
}
