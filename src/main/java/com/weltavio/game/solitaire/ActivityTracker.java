package com.weltavio.game.solitaire;

import android.app.Activity;

/**
 * The activity last resumed, told by BaseActivity.onResume.
 */
public class ActivityTracker {
    public Activity resumed;

    public void onActivityResumed(Activity activity) {
        resumed = activity;
    }
}
