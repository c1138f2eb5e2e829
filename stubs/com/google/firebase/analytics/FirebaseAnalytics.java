/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics), with only the
 * members this project calls. Nothing is sent anywhere: each event is recorded in memory and
 * written to the log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<String> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Only keeps the name and logs it; the real SDK queues the event to upload.
     */
    public void logEvent(String name, Bundle params) {
        synchronized (loggedEvents) {
            loggedEvents.add(name);
        }
        Log.i("FirebaseAnalytics", "logEvent " + name + (params == null ? "" : " " + params));
    }

    /**
     * The names of the events logged so far, oldest first (for tests; the app does not call it).
     */
    public List<String> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }
}
