/*
 * Sets the frame to GONE, so it stops taking layout space as well as drawing.
 */
package com.weltavio.game.solitaire;

import android.view.View;

/**
 * Hides the frame PileFlash flashed.
 */
class HideFrameRunnable implements Runnable {
    final View frame;

    HideFrameRunnable(View frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        frame.setVisibility(View.GONE);
    }
}
