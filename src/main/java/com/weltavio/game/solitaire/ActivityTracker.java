/*
 * onActivityResumed has an empty body, so calling it with any activity, null included, changes
 * nothing.
 */
package com.weltavio.game.solitaire;

import android.app.Activity;

/**
 * Told by BaseActivity.onResume which activity was resumed. Nothing reads it back, so it keeps no
 * reference to the activity.
 */
public class ActivityTracker {
    public void onActivityResumed(Activity activity) {
    }
}
