/*
 * Supplies the two statistics pages: position 0 builds the draw-one list and any other position
 * the draw-three list, recording each in the dialog so a reset can notify it. Each page's view is
 * also its key object, which isViewFromObject compares by identity.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

class StatisticsPagerAdapter extends PagerAdapter {
  final StatisticsDialog owner;

  StatisticsPagerAdapter(StatisticsDialog owner){
    this.owner = owner;
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    RecyclerView list;
    if (0 == position) {
      list = owner.createPage(true);
      owner.draw1List = list;
    } else {
      list = owner.createPage(false);
      owner.draw3List = list;
    }
    // Each page fills the pager's width and takes the height of its rows.
    container.addView(list, new ViewGroup.LayoutParams(
        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
    return list;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
