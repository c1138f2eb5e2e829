/*
 * Keeps the theme dialog's three tabs in step with the pager and reports page visits. It reads the
 * tab views and the activity's analytics from the owner dialog.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.solitaire.card.games.free.R;

/**
 * Moves the tap_button highlight to the tab of the selected page and logs the opening of the card
 * front and card back pages (the background page is logged by the dialog's show()). The scroll
 * callbacks do nothing.
 */
class ThemePageChangeListener implements ViewPager.OnPageChangeListener {
  final ThemeSettingsDialog owner;

  ThemePageChangeListener(ThemeSettingsDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // The array order must match the pager's page order, because the loop index is compared with
    // position. Selecting page 2 highlights cardsBackView and clears the other two.
    View[] tabs = {owner.backgroundView, owner.cardsFrontView, owner.cardsBackView};
    for (int i = 0; i < tabs.length; i++) {
      if (i == position) {
        tabs[i].setBackgroundResource(R.drawable.tap_button);
      } else {
        // Each tab that is not selected is cleared, so the highlight from the previous page does
        // not stay.
        tabs[i].setBackground(null);
      }
    }
    if (position == 1) {
      owner.activity.analytics.logEvent(AppKeys.menuThemeFrontTotalKey, null);
    } else if (position == 2) {
      owner.activity.analytics.logEvent(AppKeys.menuThemeBackTotalKey, null);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
