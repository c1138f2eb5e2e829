/*
 * Keeps the two draw toggle buttons in step with the statistics pager: on each page selection the
 * button for that page gets the tap_button background and the other loses its background. Scroll
 * callbacks are ignored.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.weltavio.solitaire.card.games.free.R;

class DrawModePageListener implements ViewPager.OnPageChangeListener {
  final StatisticsDialog owner;

  DrawModePageListener(StatisticsDialog owner){
    this.owner = owner;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    TextView viewToRelease;
    // Only page 0 selects the draw-one button; any other position is treated as the draw-three
    // page.
    if (0 == position) {
      owner.draw1Button.setBackgroundResource(R.drawable.tap_button);
      viewToRelease = owner.draw3Button;
    } else {
      owner.draw3Button.setBackgroundResource(R.drawable.tap_button);
      viewToRelease = owner.draw1Button;
    }
    viewToRelease.setBackground(null);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
