/*
 * Part of the Firebase Remote Config stand-in: the task fetch() returns. It is complete and
 * successful from the start; each listener is called on the main thread, after the caller's
 * current work, as the real SDK does.
 */
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class FetchTask extends Task<Void> {
    @Override
    public boolean isSuccessful() {
        // Always true here, even after a failed read, unlike a real fetch.
        return true;
    }

    @Override
    public Task<Void> addOnCompleteListener(OnCompleteListener<Void> listener) {
        new Handler(Looper.getMainLooper()).post(new CompleteListenerRunnable(this, listener));
        return this;
    }
}
