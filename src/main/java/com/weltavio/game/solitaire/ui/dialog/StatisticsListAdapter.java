/*
 * Feeds one statistics page: showsDraw1 picks draw1Stats or draw3Stats from the owning dialog, and
 * that list is read on every count and bind call, so refreshing the lists and notifying the
 * adapter updates the rows. Every row uses the single statistics_line layout, hence view type 0.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltavio.solitaire.card.games.free.R;

import java.util.List;

class StatisticsListAdapter extends RecyclerView.Adapter {
  final StatisticsDialog owner;
  final boolean showsDraw1;

  StatisticsListAdapter(StatisticsDialog owner, boolean forDraw) {
    this.owner = owner;
    showsDraw1 = forDraw;
  }

  @Override
  public int getItemCount() {
    List stats = showsDraw1 ? owner.draw1Stats : owner.draw3Stats;
    return stats.size();
  }

  @Override
  public int getItemViewType(int position) {
    return 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createLine(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
    bindLine((StatisticsLineHolder) vh, position);
  }

  public void bindLine(final StatisticsLineHolder holder, int position) {
    List stats = showsDraw1 ? owner.draw1Stats : owner.draw3Stats;
    // Entry 0 of the pair goes to the name view and entry 1 to the value view.
    String[] values = (String[]) stats.get(position);
    holder.nameView.setText(values[0]);
    holder.valueView.setText(values[1]);
  }

  public StatisticsLineHolder createLine(ViewGroup parent, int viewType) {
    return new StatisticsLineHolder(owner, LayoutInflater.from(owner.getContext()).inflate(R.layout.statistics_line, parent, false));
  }
}
