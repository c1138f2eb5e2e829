/*
 * Holds the name and value text views of one inflated statistics_line row so StatisticsListAdapter
 * can set a stat's label and value without looking them up on each bind.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltavio.solitaire.card.games.free.R;

class StatisticsLineHolder extends RecyclerView.ViewHolder {
  final StatisticsDialog owner;

  TextView nameView;
  TextView valueView;

  public StatisticsLineHolder(StatisticsDialog owner, View itemView) {
    super(itemView);
    this.owner = owner;
    this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
    this.valueView = (TextView) itemView.findViewById(R.id.tv_value);
  }
}
