/*
 * Shows game statistics for draw-one and draw-three play as two pages of a ViewPager, switched by
 * two toggle buttons or by swiping. Settings report stats for the current draw mode only, so
 * refreshStatistics flips the mode to each value in turn, fills draw1Stats and draw3Stats with
 * label and value pairs, then restores the mode from the stored draw mode string. The pager
 * adapter builds each page's RecyclerView and stores it in draw1List or draw3List, and the list
 * adapters read the shared stat lists whenever they bind.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weltavio.game.solitaire.AppContextHolder;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.util.Density;
import com.weltavio.game.solitaire.util.RegionUtils;
import com.weltavio.game.solitaire.util.StringResources;
import com.weltavio.solitaire.card.games.free.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are package-private so the toggle, page, reset and adapter classes of this package can
 * reach them directly.
 */
public class StatisticsDialog extends BaseDialog {
  /* content pager */
  ViewPager pager;
  /* toggle buttons */
  TextView draw1Button;
  TextView draw3Button;
  /* list view */
  RecyclerView draw1List;
  RecyclerView draw3List;

  /**
   * Each element is a two-entry String array, label at 0 and formatted value at 1; populateStats
   * adds five per call.
   */
  final List draw1Stats = new ArrayList();
  final List draw3Stats = new ArrayList();

  public StatisticsDialog(Context context) {
    super(context);
    setupViews();
  }

  /**
   * Builds one page: a vertical list with 8 dp item spacing, whose adapter reads draw1Stats when
   * forDraw1 is true and draw3Stats otherwise.
   */
  RecyclerView createPage(boolean forDraw1) {
    RecyclerView list = new RecyclerView(getContext());
    list.setLayoutManager(new LinearLayoutManager(getContext()));
    list.addItemDecoration(new GridSpacingDecoration(Density.dpToPx(8)));
    list.setAdapter(new StatisticsListAdapter(this, forDraw1));
    return list;
  }

  private void setupViews() {
    // The stat lists are filled before the pager and its adapter exist, so each page has rows as
    // soon as it is created.
    refreshStatistics();

    setContentView(R.layout.dialog_statistics2);
    /* toggle buttons */
    draw1Button = (TextView) findViewById(R.id.v_draw1);
    draw3Button = (TextView) findViewById(R.id.v_draw3);
    // Starts with the draw-one toggle highlighted, matching the pager's first page;
    // DrawModePageListener keeps them in step afterwards.
    draw1Button.setBackgroundResource(R.drawable.tap_button);
    draw3Button.setBackground(null);
    draw1Button.setText(StringResources.getString(R.string.statistics_text_draw_x, 1));
    draw3Button.setText(StringResources.getString(R.string.statistics_text_draw_x, 3));
    draw1Button.setOnClickListener(new Draw1ClickListener(this));
    draw3Button.setOnClickListener(new Draw3ClickListener(this));
    /* list pager */
    pager = (ViewPager) findViewById(R.id.viewpager);
    pager.addOnPageChangeListener(new DrawModePageListener(this));
    pager.setAdapter(new StatisticsPagerAdapter(this));
    findViewById(R.id.tv_reset).setOnClickListener(new ResetClickListener(this));
  }

  /**
   * Reads whichever draw mode settings is currently set to, so the caller must switch the mode
   * first.
   */
  private void populateStats(List stats) {
    int won = Game.settings.getGamesWon();
    int played = Game.settings.getGamesPlayed();
    DecimalFormat fmt = new DecimalFormat("0.00");
    // The win rate is appended only when games were played, which avoids dividing by zero.
    // Example: 7 won of 20 played gives 7 * 100 / 20 = 35, shown as 7 (35.00%).
    stats.add(new String[]{ StringResources.getString(R.string.statistics_text_won),
        won + (played > 0 ? " (" + fmt.format(won * 100f / played) + "%)" : "")
    });
    stats.add(new String[]{ StringResources.getString(R.string.statistics_text_won_time_shortest),
        RegionUtils.formatTime(Game.settings.getShortestTime())
    });
    stats.add(new String[]{ StringResources.getString(R.string.statistics_text_won_fewest),
        Game.settings.getFewestMoves() + ""
    });
    stats.add(new String[]{ StringResources.getString(R.string.statistics_high_scores),
        Game.settings.getBestScore() + ""
    });
    stats.add(new String[]{ StringResources.getString(R.string.statistics_text_high_vegas_score),
        Game.settings.getBestVegasScore() + ""
    });
  }

  final void resetStatistics() {
    // dealer.resetStats runs once under each draw mode. The stored draw mode is restored
    // afterwards.
    Game.settings.setDrawOneMode(AppContextHolder.appContext, true);
    // Each resetStats call runs under the mode set just before it, so the two calls cover draw-one
    // and then draw-three.
    Game.dealer.resetStats();
    Game.settings.setDrawOneMode(AppContextHolder.appContext, false);
    Game.dealer.resetStats();
    /* restore draw mode state */
    Game.settings.setDrawOneMode(AppContextHolder.appContext, "1".equals(Game.settings.getDrawMode()));
    refreshStatistics();
    // draw1List and draw3List are assigned only in StatisticsPagerAdapter.instantiateItem, so both
    // pages must have been created before a reset.
    draw1List.getAdapter().notifyDataSetChanged();
    draw3List.getAdapter().notifyDataSetChanged();
  }

  /**
   * Rebuilds both stat lists from settings; it does not notify the list adapters itself, so
   * visible rows change only after a notify call.
   */
  final void refreshStatistics() {
    draw1Stats.clear();
    // Each list is filled right after its mode is set because populateStats reads whichever mode
    // is current.
    Game.settings.setDrawOneMode(AppContextHolder.appContext, true);
    populateStats(draw1Stats);
    draw3Stats.clear();
    Game.settings.setDrawOneMode(AppContextHolder.appContext, false);
    populateStats(draw3Stats);
    /* restore draw mode state */
    Game.settings.setDrawOneMode(AppContextHolder.appContext, "1".equals(Game.settings.getDrawMode()));
  }

  @Override
  public void show() {
    int orient = getContext().getResources().getConfiguration().orientation;
    WindowManager windowManager = getWindow().getWindowManager();
    Display display = windowManager.getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    // In landscape the width is the screen height less 40 dp, in portrait the full screen width.
    // Example at 3 px per dp on a 2400 by 1080 landscape screen: 1080 - 120 = 960 px.
    super.showWithWidth(orient == Configuration.ORIENTATION_LANDSCAPE ? size.y - Density.dpToPx(40) : size.x);
  }
}
