/*
 * Sends a tap on a theme tile to the grid adapter's select. The row comes from the holder at click
 * time, and each holder gets its own listener.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;

class ThemeTileClickListener implements View.OnClickListener {
  final ThemeGridAdapter adapter;
  final ThemeTileHolder holder;

  ThemeTileClickListener(ThemeGridAdapter adapter, ThemeTileHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    // The holder's current row, since a holder is reused for other rows.
    adapter.select(holder.getAdapterPosition());
  }
}
