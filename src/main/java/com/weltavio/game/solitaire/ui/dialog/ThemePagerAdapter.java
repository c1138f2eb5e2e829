/*
 * Builds each theme page only when the pager asks for it. Each page is a three-column RecyclerView
 * grid, and its adapter is told which page it fills. The grid is added to the pager's container,
 * and destroyItem removes it again when the pager drops it.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.weltavio.game.solitaire.util.Density;

/**
 * Three pages, matching the tabs: 0 backgrounds, 1 card fronts, 2 card backs. Each is a grid of
 * tiles.
 */
class ThemePagerAdapter extends PagerAdapter {
  final ThemeSettingsDialog owner;

  ThemePagerAdapter(ThemeSettingsDialog owner) {
    this.owner = owner;
  }

  @Override
  public int getCount() {
    // This must match the three tabs that ThemePageChangeListener indexes. A larger count would
    // let onPageSelected read past its tab array.
    return 3;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    RecyclerView grid = new RecyclerView(owner.getContext());
    grid.setLayoutManager(new GridLayoutManager(owner.getContext(), 3));
    // The 8 dp gap is converted with the screen density, so at density 2.0 it is 16 px.
    grid.addItemDecoration(new GridSpacingDecoration(Density.dpToPx(8)));
    // The page position is passed so the grid adapter knows which page's tiles to list.
    grid.setAdapter(new ThemeGridAdapter(owner, position));
    container.addView(grid, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // The page key is the view itself, which isViewFromObject compares by identity.
    return grid;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The cast holds because instantiateItem always returns the grid view itself.
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
