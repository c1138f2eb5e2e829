/*
 * Holds at most one dialog: track replaces any earlier one, dismissed forgets it, and isShowing is
 * false while none is held.
 */
package com.weltavio.game.solitaire;

import android.app.Dialog;

/**
 * The game dialog on screen that an undo makes stale: the no-moves dialog GameManager.showNoMovesDialog
 * opens.
 */
public class DialogTracker {
    private Dialog dialog;

    public void track(Dialog dialog) {
        this.dialog = dialog;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Needs a tracked dialog. The reference is kept after dismissing until dismissed clears it.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Called when the won dialog closes; no tracked dialog is left on screen.
     */
    public void dismissed() {
        dialog = null;
    }
}
