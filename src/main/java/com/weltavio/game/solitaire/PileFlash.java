/*
 * Places the activity's shared highlight view over a pile and shows it. It then posts a
 * HideFrameRunnable that hides it again after 500 ms.
 */
package com.weltavio.game.solitaire;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Flashes the highlight frame around a pile that has just been completed.
 */
public class PileFlash {
    final GameActivity activity;

    public PileFlash(GameActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows a width x height frame centred on (centerX, centerY) for half a second.
     */
    public void highlight(int centerX, int centerY, int width, int height) {
        View frame = activity.cardHighlight;
        frame.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        // Integer halving: a centre x of 200 and a width of 121 give a left edge of 140.
        frame.setX(centerX - width / 2);
        frame.setY(centerY - height / 2);
        frame.setVisibility(View.VISIBLE);
        frame.bringToFront();
        frame.postDelayed(new HideFrameRunnable(frame), 500L);
    }
}
