/*
 * A view whose onDraw paints the ThemeRenderer frame by frame until the renderer reports finished,
 * then runs onFinish.
 */
package com.weltavio.game.solitaire.ui.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.weltavio.game.solitaire.ui.theme.ThemeRenderer;

class AnimationView extends View {
    final GameAnimator animator;
    final View[] views;
    final ThemeRenderer renderer;
    final Runnable onFinish;
    boolean finished = false;

    Runnable redraw = new RedrawRunnable(this);

    AnimationView(GameAnimator animator, Context context, View[] views, ThemeRenderer renderer, Runnable onFinish) {
        super(context);
        this.animator = animator;
        this.views = views;
        this.renderer = renderer;
        this.onFinish = onFinish;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onFinish runs once, because finished is set before the call; the flag is only set when
        // onFinish exists.
        if (renderer.isFinished()) { // stop animation
            if (!finished) {
                if (onFinish != null) {
                    finished = true;
                    onFinish.run();
                }
            }
            return;
        }

        long start = System.currentTimeMillis();
        renderer.draw(canvas);
        long end = System.currentTimeMillis();
        // A frame that took 3 ms waits 7 ms; one that took 12 ms is reposted at once.
        long delay = end - start > 10 ? 0 : 10 - (end - start); // at most one frame every 10 ms
        // The redraw invalidates views[0] through rootLayout's queue, which is how the next onDraw
        // is requested.
        animator.activity.rootLayout.postDelayed(redraw, delay);
    }
}
