/*
 * Runs when a game dialog closes. It tells the dialog tracker and lets a rating prompt go first;
 * otherwise it may schedule an ad, choosing the count and the source for each game from two digit
 * strings indexed by games played.
 */
package com.weltavio.game.solitaire;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.weltavio.game.solitaire.ads.AdManager;

class DialogDismissListener implements DialogInterface.OnDismissListener {

	final GameActivity activity;

	DialogDismissListener(GameActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		Game.dialogs.dismissed();
		if (activity.maybeShowRatingDialog()) {
			return;
		}
		if (activity.adController != null && AdManager.isIntervalElapsed()) {
			int level = (int) activity.rating.stats.getGameTimes();
			String str = activity.getAdsShowSetting(1);
			int numAds = 1;
			int adsPerLevel = 1;
			String dataSources = activity.getAdsDataSource(1);
			int dataSource = 0;

			if (!TextUtils.isEmpty(str)) {
				adsPerLevel = str.length();
				// The digit strings cycle by game count: for "0121" and 6 games, index (6-1)%4 = 1
				// gives '1', so one ad. A count of 0 or less uses index 0, and a non-digit
				// character makes parseInt throw.
				numAds = Integer.parseInt("" + str.charAt(level <= 0 ? 0 : (level - 1) % adsPerLevel));
			}

			if (!TextUtils.isEmpty(dataSources)) {
				adsPerLevel = dataSources.length();
				int i = Integer.parseInt("" + dataSources.charAt(level <= 0 ? 0 : (level - 1) % adsPerLevel));
				// Only sources 0 and 1 are accepted; any other digit leaves the default of 0.
				if (i == 0 || i == 1) {
					dataSource = i;
				}
			}

			if (numAds <= 0) {
				return;
			}

			if (!activity.shouldSkipInterstitial()) {
				Runnable runnable;
				if (dataSource == 0) {
					if (numAds > 1) {
						runnable = new WonDialogTwoAdsRunnable(this);
					} else {
						runnable = new WonDialogAdRunnable(this);
					}
				} else {
					runnable = new WonDialogVideoRunnable(this);
				}
				activity.handler.postDelayed(runnable, 50L);
			}
		}
	}
}
