/*
 * Follow-up posted by ImagePickTask after the picked image is saved; it makes the activity's
 * background visible, or does nothing when no background exists.
 */
package com.weltavio.game.solitaire;

class ImagePickDoneRunnable implements Runnable {
    final ImagePickTask task;

    ImagePickDoneRunnable(ImagePickTask task) {
        this.task = task;
    }

    public void run() {
        if (this.task.activity.background != null) {
            this.task.activity.background.setVisible(true);
        }
    }
}
