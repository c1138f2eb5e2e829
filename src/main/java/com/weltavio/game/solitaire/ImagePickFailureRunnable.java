/*
 * The same progress dismissal, posted by ImagePickRewardTask at the end of every run, including
 * successful ones.
 */
package com.weltavio.game.solitaire;

class ImagePickFailureRunnable implements Runnable {
    final ImagePickRewardTask task;

    ImagePickFailureRunnable(ImagePickRewardTask task) {
        this.task = task;
    }

    public void run() {
        this.task.activity.dismissProgress();
    }
}
