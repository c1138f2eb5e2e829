/*
 * Requests one more AnimationView frame by invalidating the first view of its array.
 */
package com.weltavio.game.solitaire.ui.animation;

class RedrawRunnable implements Runnable {
    final AnimationView owner;

    RedrawRunnable(AnimationView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.views[0].invalidate();
    }
}
