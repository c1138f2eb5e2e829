/*
 * Shows five rating stars, filled up to the stored rating. Each star is tagged with its 1-based
 * position and gets its own StarClickListener carrying the reopen and country-report flags.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.widget.ImageView;

import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.Game;
import com.weltavio.solitaire.card.games.free.R;

import java.util.ArrayList;
import java.util.List;

public class SupportUsDialog extends BaseDialog {
  private GameActivity activity;

  int rating;
  List stars;

  public SupportUsDialog(GameActivity activity, boolean reopenGame, boolean reportCountry) {
    super(activity);
    this.activity = activity;

    setContentView(R.layout.support_us_dialog);

    stars = new ArrayList();
    stars.add((ImageView) findViewById(R.id.iv_star1));
    stars.add((ImageView) findViewById(R.id.iv_star2));
    stars.add((ImageView) findViewById(R.id.iv_star3));
    stars.add((ImageView) findViewById(R.id.iv_star4));
    stars.add((ImageView) findViewById(R.id.iv_star5));

    rating = Game.settings.getRating();
    for (int i = 0; i < stars.size(); i++) {
      ImageView star = (ImageView) stars.get(i);
      // Example: a stored rating of 3 gives stars 1 to 3 smash_star and stars 4 and 5
      // toolbar_star; a rating of 0 gives toolbar_star to all.
      star.setImageResource(i + 1 <= rating ?
          R.drawable.smash_star :
          R.drawable.toolbar_star);
      star.setTag(i + 1);
      star.setOnClickListener(new StarClickListener(this, reportCountry, activity, reopenGame));
    }
  }
}
