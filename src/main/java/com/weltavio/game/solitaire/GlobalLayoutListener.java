/*
 * Runs once after the game layout's first layout pass. It unregisters itself with the removal
 * method that suits the API level, recomputes the activity layout, then starts the game 200 ms
 * later through GameStartHandler.
 */
package com.weltavio.game.solitaire;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.weltavio.game.solitaire.handlers.GameStartHandler;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final GameActivity activity;

	GlobalLayoutListener(GameActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onGlobalLayout() {
		if (Build.VERSION.SDK_INT >= 16) {
			activity.gameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			activity.gameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		activity.relayout();
		new GameStartHandler(activity).sendEmptyMessageDelayed(0, 200L);
	}
}
