/*
 * Adds spacing around RecyclerView items: a grid item taking a single span gets half the spacing
 * on every side, so neighbouring cells end up a full spacing apart, while every other item gets
 * half spacing above and below only. Layout managers other than GridLayoutManager count as one
 * span.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
  private int spacing;
  private int halfSpacing;

  public GridSpacingDecoration(int spacing) {
    setSpacing(spacing);
  }

  public void setSpacing(int spacing) {
    this.spacing = spacing;
    // Integer division: a spacing of 9 px gives halves of 4 px, so adjacent cells sit 8 px apart.
    this.halfSpacing = spacing / 2;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    RecyclerView.LayoutManager layouManager = parent.getLayoutManager();
    int spanCount = 1;
    int spanSize = 1;
    if (layouManager instanceof GridLayoutManager) {
      GridLayoutManager gridLayoutManager = (GridLayoutManager) layouManager;
      spanCount = gridLayoutManager.getSpanCount();
      spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(parent.getChildAdapterPosition(view));
    }

    /* grid with more than one span and an item taking a single span */
    if (spanCount > 1 && spanSize == 1) {
      outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    } else {
      // Also covers linear lists such as the statistics pages, where items get only vertical gaps.
      outRect.set(0, halfSpacing, 0, halfSpacing);
    }
  }
}
