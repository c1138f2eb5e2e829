/*
 * Handles a tap on one of the rating stars: the star's tag holds its rating, which is saved to
 * settings before the rating dialog closes. Optionally logs the country and star count, then sends
 * a rating of five or more to the app's market page and anything lower to a feedback dialog whose
 * dismissal is handled by FeedbackDismissListener using this listener's reopenGame flag.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.weltavio.game.solitaire.AppContextHolder;
import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.util.Intents;
import com.weltavio.game.solitaire.util.RegionUtils;
import com.weltavio.solitaire.card.games.free.R;

class StarClickListener implements View.OnClickListener {
  final SupportUsDialog dialog;
  final boolean reportCountry;
  final GameActivity activity;
  final boolean reopenGame;

  StarClickListener(SupportUsDialog dialog, boolean reportCountry, GameActivity activity, boolean reopenGame) {
    this.dialog = dialog;
    this.reportCountry = reportCountry;
    this.activity = activity;
    this.reopenGame = reopenGame;
  }

  @Override
  public void onClick(View view) {
    // SupportUsDialog tags each star with i + 1, so taps yield values 1 to 5.
    int rating = (Integer) view.getTag();
    Game.settings.setRating(rating);
    dialog.dismiss();
    if (reportCountry) {
      Bundle bundle = new Bundle();
      bundle.putString("country", RegionUtils.getCountry(AppContextHolder.appContext));
      bundle.putInt("star", rating);
      activity.analytics.logEvent(AppKeys.reviewMenuClickTotalKey, bundle);
    }
    if (rating >= 5) {
      Intents.openMarket(activity, activity.getPackageName());
    } else {
      final FeedbackDialog feedbackDialog = new FeedbackDialog(activity, activity.getString(R.string.menu_feedback));
      feedbackDialog.setOnDismissListener(new FeedbackDismissListener(this));
      feedbackDialog.show();
    }
  }
}
