/*
 * Part of the Firebase Remote Config stand-in: calls a completion listener of a fetch task.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;

class CompleteListenerRunnable implements Runnable {
    final FetchTask task;
    final OnCompleteListener<Void> listener;

    CompleteListenerRunnable(FetchTask task, OnCompleteListener<Void> listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onComplete(task);
    }
}
