package com.weltavio.game.solitaire.cache;

import android.content.DialogInterface;

/**
 * Clears the manager's dialog field so showNoMovesDialog can open a new dialog next time.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {

    final GameManager manager;

    DialogDismissListener(GameManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        manager.dialog = null;
    }
}
