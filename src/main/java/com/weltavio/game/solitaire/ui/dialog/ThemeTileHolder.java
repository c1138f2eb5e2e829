/*
 * Looks up a theme tile's picture and label views once, when RecyclerView creates the holder. It
 * also attaches a click listener bound to this holder, so taps reach the adapter's select.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltavio.solitaire.card.games.free.R;

/**
 * One theme tile: its picture, and the label the pick-image tile shows instead.
 */
class ThemeTileHolder extends RecyclerView.ViewHolder {
  ImageView imageView;
  TextView labelView;

  ThemeTileHolder(ThemeGridAdapter adapter, View itemView) {
    super(itemView);
    imageView = (ImageView) itemView.findViewById(R.id.iv_theme);
    labelView = (TextView) itemView.findViewById(R.id.tv_theme_label);
    // The listener is set once per holder, not on every bind, and it reads the row only when a
    // click happens.
    itemView.setOnClickListener(new ThemeTileClickListener(adapter, this));
  }
}
