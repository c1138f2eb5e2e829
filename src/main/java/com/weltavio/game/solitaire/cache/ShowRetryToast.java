/*
 * Shows a long try-later toast on the UI thread when SolveTask gets an empty result from the
 * solver.
 */
package com.weltavio.game.solitaire.cache;

import android.widget.Toast;

import com.weltavio.game.solitaire.util.ToastUtil;
import com.weltavio.solitaire.card.games.free.R;

class ShowRetryToast implements Runnable {
    final SolveTask task;

    ShowRetryToast(SolveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(R.string.try_later, Toast.LENGTH_LONG);
    }
}
