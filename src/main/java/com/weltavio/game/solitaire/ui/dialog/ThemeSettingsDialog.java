/*
 * Shows theme choices in a pager with tab views for background, card fronts and card backs, each
 * tab clicked through its own listener, with ThemePageChangeListener following page changes. The
 * background tab starts highlighted. Constructing the dialog clears the static themeChanged flag,
 * which other code can read later to learn whether a theme was picked.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.util.Density;
import com.weltavio.solitaire.card.games.free.R;

public class ThemeSettingsDialog extends BaseDialog {
  ViewPager pager;
  View backgroundView;
  View cardsFrontView;
  View cardsBackView;
  GameActivity activity;

  /**
   * Static, so it reflects only the most recently constructed dialog; the constructor resets it
   * after the views are set up.
   */
  public static boolean themeChanged;

  public ThemeSettingsDialog(GameActivity activity) {
    super(activity);
    this.activity = activity;
    setupViews();
    themeChanged = false;
  }

  private void setupViews() {
    setContentView(R.layout.dialog_theme_settings);
    pager = (ViewPager) findViewById(R.id.viewpager);
    backgroundView = findViewById(R.id.v_background);
    // Highlights the background tab to match the pager's first page before any page change is
    // reported.
    backgroundView.setBackgroundResource(R.drawable.tap_button);
    cardsFrontView = findViewById(R.id.v_cards_front);
    cardsBackView = findViewById(R.id.v_cards_back);
    /* labels */
    backgroundView.setOnClickListener(new ThemeBackgroundTabListener(this));
    cardsFrontView.setOnClickListener(new CardsFrontTabListener(this));
    cardsBackView.setOnClickListener(new CardsBackTabListener(this));
    /* set up content pager */
    ThemePagerAdapter adapter = new ThemePagerAdapter(this);
    pager.setAdapter(adapter);
    // Keeps up to three pages on each side of the current one alive, so switching tabs does not
    // destroy and rebuild neighbouring pages.
    pager.setOffscreenPageLimit(3);
    pager.addOnPageChangeListener(new ThemePageChangeListener(this));
  }

  @Override
  public void show() {
    int orient = getContext().getResources().getConfiguration().orientation;
    WindowManager windowManager = getWindow().getWindowManager();
    Display display = windowManager.getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    // In portrait, width is screen width less 60 dp. At 3 px per dp, 1080 becomes 900.
    super.showWithWidth(orient == Configuration.ORIENTATION_LANDSCAPE ? size.y - Density.dpToPx(40) : size.x - Density.dpToPx(60));
    // Each showing logs a theme menu event with no parameters, after the dialog is put on screen.
    activity.analytics.logEvent(AppKeys.menuThemeBackgroundTotalKey, null);
  }
}
