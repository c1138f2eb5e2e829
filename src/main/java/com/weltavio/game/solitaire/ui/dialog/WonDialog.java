/*
 * Builds the win summary by copying the activity's score, time and move texts, and wires the three
 * buttons to their listeners. It also times how long the dialog stays open: show stamps showTime
 * and logs "show", and dismiss logs the elapsed seconds before closing. Both events go to
 * Game.analytics.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.solitaire.card.games.free.R;

/**
 * Shown after a win: the game's score, time and moves, and the next-game choices. Events use
 * AppKeys.dialogWonKey with the action in "event"; the time it stayed open is logged under
 * AppKeys.dialogWonDisplayTimeKey in seconds.
 */
public class WonDialog extends BaseDialog {

	GameActivity activity;
	/**
	 * Set in show and read in dismiss, but only while the dialog is showing.
	 */
	long showTime;

	public WonDialog(GameActivity activity) {
		super(activity);
		this.activity = activity;
		setContentView(R.layout.dialog_won);
		// The result as the game screen shows it.
		((TextView) findViewById(R.id.tv_score)).setText(activity.scoreText.getText());
		((TextView) findViewById(R.id.tv_time)).setText(activity.timeText.getText());
		((TextView) findViewById(R.id.tv_moves)).setText(activity.stepText.getText());
		// Each button deals, closes the dialog and logs; the dismiss listener handles rating and ads.
		findViewById(R.id.tv_new_game).setOnClickListener(new WonNewGameListener(this));
		findViewById(R.id.tv_new_winnable_game).setOnClickListener(new WonWinnableListener(this));
		findViewById(R.id.tv_redeal).setOnClickListener(new WonReplayListener(this));
	}

	void logEvent(String event) {
		Bundle bundle = new Bundle();
		bundle.putString("event", event);
		Game.analytics.logEvent(AppKeys.dialogWonKey, bundle);
	}

	@Override
	public void show() {
		super.show();
		showTime = System.currentTimeMillis();
		logEvent("show");
	}

	@Override
	public void dismiss() {
		// This check stops a second dismiss, or a dismiss on a dialog never shown, from logging a
		// display time.
		if (isShowing()) {
			Bundle bundle = new Bundle();
			// Integer division truncates, so a dialog open for 4,999 ms logs 4.
			bundle.putLong("value", (System.currentTimeMillis() - showTime) / 1000);
			Game.analytics.logEvent(AppKeys.dialogWonDisplayTimeKey, bundle);
		}
		super.dismiss();
	}
}
