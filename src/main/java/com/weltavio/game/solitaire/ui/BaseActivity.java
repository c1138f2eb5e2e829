/*
 * Base activity for the game's screens. It applies the stored locale to the context before
 * creation and sets fullscreen in onCreate. It also keeps Game.activeActivities in step with
 * resume and pause. onResume reapplies the orientation setting and reports to
 * Game.activityTracker. onPause lowers the counter and posts a message to the WinCheckHandler.
 * showProgress and dismissProgress keep at most one LoadingDialog per activity in progressDialog.
 */
package com.weltavio.game.solitaire.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import com.weltavio.game.solitaire.AppContextHolder;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.handlers.WinCheckHandler;
import com.weltavio.game.solitaire.ui.dialog.LoadingDialog;
import com.weltavio.game.solitaire.util.LocaleUtils;
import com.weltavio.game.solitaire.util.ScreenUtils;

public class BaseActivity extends Activity {

    WinCheckHandler handler = new WinCheckHandler();

    private ProgressDialog progressDialog;

    /**
     * Maps the orientation setting 1 to user, 2 to portrait, 3 to landscape and 4 to reverse
     * landscape. Any other value leaves the requested orientation unchanged. It is static so any
     * activity can call it.
     */
    public static void applyOrientation(Activity activity) {
        switch (Game.settings.getOrientation()) {
            case 1:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                break;
            case 2:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 3:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 4:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
        }
    }

    private void enableFullscreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public ProgressDialog showProgress(String title, String msg) {
        // A dialog already on screen is returned as is, so repeated calls show one spinner.
        if (progressDialog != null && progressDialog.isShowing()) {
            return progressDialog;
        }
        // Drops a dialog that exists but is no longer showing before a new one replaces it.
        dismissProgress();
        progressDialog = new LoadingDialog(this);
        progressDialog.setIndeterminate(true);
        // Back cancels it, but taps outside do not.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so every resource and view of this activity
        // comes from the context returned here. The application's resources, which
        // StringResources reads, take the stored language too, as after a restart in the process.
        LocaleUtils.updateLocale(newBase.getApplicationContext());
        super.attachBaseContext(LocaleUtils.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableFullscreen(this);
        if (!AppContextHolder.enabled) {
            ScreenUtils.configureWindow(this.getWindow());
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        Game.activeActivities--;
        // The message arrives 100 ms after the counter drops, so an activity that resumes within
        // that window has already raised the counter again.
        handler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    public void onResume() {
        super.onResume();

        applyOrientation(this);

        Game.activityTracker.onActivityResumed(this);

        // onPause undoes this, so the counter covers activities between onResume and onPause.
        Game.activeActivities++;
    }

    /**
     * Does nothing when no dialog exists. Clearing the field lets showProgress build a fresh one.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
