/*
 * Stand-in for com.google.android.gms.tasks.Task (Google Play services Tasks), with only the
 * members this project calls.
 */
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    /**
     * The listener is called on the main thread once the task is complete.
     */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
