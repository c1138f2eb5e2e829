/*
 * Follow-up that ImagePickTask posts at the end of every run, successful or not, to dismiss the
 * activity's progress display.
 */
package com.weltavio.game.solitaire;

class ImagePickErrorRunnable implements Runnable {
    final ImagePickTask task;

    ImagePickErrorRunnable(ImagePickTask task) {
        this.task = task;
    }

    public void run() {
        this.task.activity.dismissProgress();
    }
}
