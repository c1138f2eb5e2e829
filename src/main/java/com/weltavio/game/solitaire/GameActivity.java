/*
 * Runs the solitaire game screen. It builds the pile and card views, stores the shared game
 * objects in static Game fields, and turns touches on those views into selection, drag, drop,
 * tap-move and stock-deal actions. Touch events enter through onTouch, which shifts them into
 * gameLayout coordinates and passes them to the down, move and up handlers; these share the
 * selection field and the Game.drag session. The rest of the class handles the toolbar and menu
 * buttons, rate prompts, daily magic-wand bonuses, lifecycle pausing, and ad scheduling driven by
 * Firebase Remote Config strings keyed to the number of days played. onCreate must run first,
 * since it creates the Game objects and reads the dayCount the other methods rely on.
 */
package com.weltavio.game.solitaire;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltavio.game.solitaire.ads.AdManager;
import com.weltavio.game.solitaire.cache.AssistController;
import com.weltavio.game.solitaire.cache.CardDragSession;
import com.weltavio.game.solitaire.cache.GameManager;
import com.weltavio.game.solitaire.cache.MagicWandHelper;
import com.weltavio.game.solitaire.cache.MoveDispatcher;
import com.weltavio.game.solitaire.cache.PauseState;
import com.weltavio.game.solitaire.cache.ScoreTracker;
import com.weltavio.game.solitaire.cache.UndoHistory;
import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.cards.CardHighlight;
import com.weltavio.game.solitaire.cards.CardRef;
import com.weltavio.game.solitaire.cards.Pile;
import com.weltavio.game.solitaire.cards.PileMode;
import com.weltavio.game.solitaire.control.AutoSolver;
import com.weltavio.game.solitaire.control.GameController;
import com.weltavio.game.solitaire.handlers.AutoSolveKickHandler;
import com.weltavio.game.solitaire.handlers.DealCardsHandler;
import com.weltavio.game.solitaire.handlers.PendingMoveHandler;
import com.weltavio.game.solitaire.handlers.RefreshHandler;
import com.weltavio.game.solitaire.logic.GameEngine;
import com.weltavio.game.solitaire.sound.Sound;
import com.weltavio.game.solitaire.sound.SoundPlayer;
import com.weltavio.game.solitaire.ui.BaseActivity;
import com.weltavio.game.solitaire.ui.RatePrompt;
import com.weltavio.game.solitaire.ui.SessionState;
import com.weltavio.game.solitaire.ui.animation.GameAnimator;
import com.weltavio.game.solitaire.ui.dialog.DailyBonusDialog;
import com.weltavio.game.solitaire.ui.dialog.MessageDialog;
import com.weltavio.game.solitaire.ui.dialog.NewGameMenuDialog;
import com.weltavio.game.solitaire.ui.dialog.PointsDialog;
import com.weltavio.game.solitaire.ui.dialog.SettingsDialog;
import com.weltavio.game.solitaire.ui.dialog.SupportUsDialog;
import com.weltavio.game.solitaire.ui.dialog.ThemeSettingsDialog;
import com.weltavio.game.solitaire.ui.dialog.WonDialog;
import com.weltavio.game.solitaire.ui.theme.GameBackground;
import com.weltavio.game.solitaire.ui.view.CardView;
import com.weltavio.game.solitaire.ui.view.ViewType;
import com.weltavio.game.solitaire.util.DateUtils;
import com.weltavio.game.solitaire.util.DeviceUtil;
import com.weltavio.game.solitaire.util.MusicPlayer;
import com.weltavio.game.solitaire.util.RegionUtils;
import com.weltavio.game.solitaire.util.StringResources;
import com.weltavio.game.solitaire.util.ToastUtil;
import com.weltavio.solitaire.card.games.free.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class GameActivity extends BaseActivity implements View.OnTouchListener {

  /**
   * Holds either one fixed bonus value or a [low, high) pair, as read by randomInRange through
   * getRandomBonus; null makes the bonus 0.
   */
  static long[] bonusRange;

  /**
   * Same format as bonusRange, read through getRandomPenalty; null makes the penalty 0.
   */
  static long[] penaltyRange;

  /**
   * Card and pile picked on the last touch down; null while nothing is selected. tryAutoMove and
   * the tap branch of handleTouchUp dereference it directly, so they need a selection to be set.
   */
  private CardRef selection = null;
  GameBackground background;

  public FirebaseAnalytics analytics;

  public AdManager adController;

  public RatePrompt rating;

  public FrameLayout animationContainer;
  public RelativeLayout rootLayout;
  public RelativeLayout gameLayout;

  public View cardHighlight;

  public TextView stepText;
  public TextView scoreText;
  public TextView autoCompleteButton;

  public TextView magicWandCountText;
  public Handler handler;

  public TextView timeText;

  public TextView recyclesText;

  /**
   * Days played, read from settings in onCreate; the default of 1 stands until then. It picks the
   * day range in every remote-config lookup below.
   */
  public int dayCount = 1;
  /**
   * True once more than seven days have been played; it chooses between the plain and the _in_7d
   * bonus keys.
   */
  public boolean isVeteran = true;

  /**
   * Only when this is set does onPause pause the music and the timer, while onResume resumes the
   * music either way.
   */
  public boolean wasInterrupted = false;

  /**
   * Kept so onResume can refresh the points dialog while it is still showing.
   */
  PointsDialog hintDialog;

  private View undoButton;
  private View hintButton;

  ThemeSettingsDialog themeDialog;


  private boolean isToolbarShown() {
    return toolbarBottom.isShown();
  }

  private View toolbarBottom;
  private View magicWandView;

  /**
   * Starts at construction time, so refreshAds does nothing during the first 20 seconds after the
   * activity is created.
   */
  long lastCheckTime = System.currentTimeMillis();
  /**
   * Tracks the orientation last seen; onConfigurationChanged compares against it so work is queued
   * only when the orientation really changes.
   */
  boolean isLandscape;

  /**
   * Shows the bottom toolbar and the magic wand button and hides the banner ad; hideToolbar does
   * the reverse, so toolbar and banner alternate.
   */
  private void showToolbar() {
    magicWandView.setVisibility(View.VISIBLE);
    toolbarBottom.setVisibility(View.VISIBLE);
    // Slides up from one own height below its final place to that place over 200 ms.
    TranslateAnimation slideUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    slideUp.setDuration(200);
    slideUp.setInterpolator(new DecelerateInterpolator());
    toolbarBottom.startAnimation(slideUp);

    // Slides in horizontally from 1.3 of its own width to the right, on the same 200 ms
    // decelerating curve as the toolbar.
    TranslateAnimation slideLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.3f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    slideLeft.setDuration(200);
    slideLeft.setInterpolator(new DecelerateInterpolator());
    magicWandView.startAnimation(slideLeft);

    AdManager ads = adController;
    if (ads != null) {
      ads.hideBanner();
    }

  }

  /**
   * Time of the last selecting tap; a second tap on the same pile within 400 ms of it can trigger
   * an automatic move.
   */
  private long lastTapTime;

  /**
   * Posted by scheduleAutoHide; using one shared instance lets removeCallbacks cancel an earlier
   * posting.
   */
  Runnable hideRunnable = new MenuRunnable(this);

  /**
   * Removing the pending post first keeps only one queued, so each menu tap restarts the 2-second
   * delay rather than adding another.
   */
  private void scheduleAutoHide() {
    handler.removeCallbacks(hideRunnable);
    handler.postDelayed(hideRunnable, 2000);
  }


  /**
   * Set in onPause and cleared in onResume; read through isPaused.
   */
  private boolean paused;

  // Picks the pile whose bounds overlap the dragged card the most and which accepts it.
  private Pile findDropTarget(Card card) {
    // Card rectangle from its screen position and the size of its view.
    RectF cardBounds = new RectF(card.getScreenX(), card.getScreenY(), card.getScreenX() + card.view.getWidth(), card.getScreenY() + card.view.getHeight());

    Pile nearest = null;
    float largestOverlap = 0.0f;

    // The card's own pile is skipped, so a drag never drops back where it started.
    for (Pile p : Game.piles) {
      if (card.getPile() != p) {
        RectF pileBounds = p.getBounds();
        if (RectF.intersects(cardBounds, pileBounds)) {
          // The overlap is width times height of the intersection; for example a 100 by 140 card
          // at (0,0) over a pile spanning x 50 to 200 and y 0 to 300 gives 50 * 140 = 7000.
          float overlap = Math.max(0.0f, Math.min(cardBounds.right, pileBounds.right) - Math.max(cardBounds.left, pileBounds.left))
              * Math.max(0.0f, Math.min(cardBounds.bottom, pileBounds.bottom) - Math.max(cardBounds.top, pileBounds.top));
          // The comparison is strict, so on equal overlap the earlier pile in Game.piles wins.
          // Null is returned when no pile both overlaps and accepts the card.
          if (overlap > largestOverlap && card.canPlaceOn(p)) {
            nearest = p;
            largestOverlap = overlap;
          }
        }
      }
    }

    return nearest;
  }

  // Remote config entries look like "from-to:value;...", where "X" as upper bound means no limit.
  String getAdsShowSetting(int slot) {
    // Example: with "1-3:01;3-X:1" and dayCount 5, the first range covers only days 1 and 2
    // because the upper bound is exclusive, so the second entry matches and "1" is returned. No
    // match returns null, and any malformed entry met before a match also ends the search with
    // null.
    try {
      String[] entries = Game.remoteConfig.getString(slot == 1 ? "ads1_show_setting_by_user_age" : "ads2_show_setting_by_user_age")
          .split(";");
      for (String entry : entries) {
        String[] parts = entry.split(":");
        String[] range = parts[0].split("-");
        int from = Integer.valueOf(range[0]);
        int to = "X".equalsIgnoreCase(range[1]) ? Integer.MAX_VALUE : Integer.valueOf(range[1]).intValue();
        if (dayCount >= from && dayCount < to) {
          return parts[1];
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Finds a legal target for the selected card and plays the move through the drag session, as if
   * the card had been dragged there, then clears the selection and returns true. With no move it
   * plays the error sound, shakes the card and returns false, leaving the selection in place.
   */
  private boolean tryAutoMove(float x, float y) {
    boolean autoMove = Game.settings.isAutoMoveEnabled();
    CardRef move = null;
    // Auto-move from the selection applies only to piles with index up to the last tableau pile.
    // Otherwise the selected card must be movable on its own.
    if (autoMove && selection.getPileIndex() <= Game.table.getLastTableauIndex()) {
      // With foundation-first on and some foundation move available, the top card of the selected
      // pile is tried first, so that card can go to a foundation ahead of the selected one.
      if (Game.settings.isFoundationFirst() && Game.table.hasFoundationMove()) {
        move = Game.table.findMove(selection.getPile().getTopCard());
      }
      // A move found for the pile's top card is kept only when it targets a foundation.
      // Otherwise the selected card itself is tried.
      if (move == null || move.getPileIndex() <= Game.table.getLastTableauIndex()) {
        move = Game.table.findMove(selection.getCard());
      }
    } else if (Game.table.canMove(selection.getCard())) {
      move = Game.table.findMove(selection.getCard());
    }
    if (move != null) {
      // Clearing first discards any stack started on touch down, so the new stack starts from the
      // move's card at the touch point before being dropped on the target pile.
      Game.drag.clear();
      Game.drag.startStack(move.getCard(), x, y);
      Game.drag.drop(move.getPile());
      return clearSelection();
    }
    Game.sounds.play(Sound.ERROR);
    Game.animator.shake(selection.getCard());
    return false;
  }

  /**
   * Handles a finger going down at (x, y) in gameLayout coordinates; every path consumes the
   * event.
   */
  private boolean handleTouchDown(CardView cardView, MotionEvent event, float x, float y) {
    if (Game.table.hasStock() && Game.table.isOnStock(x, y)) {
      // A recycle is charged only when recycles are limited, the stock is empty and the waste
      // still has cards. With none left the tap is swallowed without dealing; otherwise one
      // recycle is used before dealing.
      if (Game.table.isRecycleLimited() && Game.table.getStock().isEmpty() && hasRecyclableCards()) {
        if (Game.table.getRecyclesLeft() == 0) {
          return true;
        }
        Game.table.useRecycle(this);
      }
      Game.table.dealFromStock();
      // The timer starts on a stock deal unless Game.dealer.isRewarded() holds.
      if (!Game.dealer.isRewarded()) {
        Game.timer.start();
      }
      // The follow-up message to Game.dealHandler goes out 100 ms after the deal, and the
      // selection is cleared because a stock tap ends any pick.
      Game.dealHandler.sendEmptyMessageDelayed(0, 100L);
      return clearSelection();
    }
    // Only face-up cards that are not mid-animation can be selected; touches on face-down cards,
    // pile placeholders or moving cards are consumed without effect.
    if (cardView.isCard() && Game.cards[cardView.getId()].isFaceUp() && !Game.cards[cardView.getId()].view.isAnimating()) {
      // a second tap on the same pile within 400 ms moves the card automatically
      if (selection != null && Game.settings.isDoubleTapEnabled() && selection.getPile() == Game.cards[cardView.getId()].getPile()
          && System.currentTimeMillis() - lastTapTime < 400L && tryAutoMove(event.getX(), event.getY())) {
        return true;
      }
      // When the double tap moves nothing, the tap becomes a fresh selection, which also restarts
      // the 400 ms window.
      if (Game.table.canMove(Game.cards[cardView.getId()])) {
        selection = new CardRef(Game.cards[cardView.getId()], Game.cards[cardView.getId()].getPile());
        lastTapTime = System.currentTimeMillis();
        if (Game.table.canMove(selection.getCard())) {
          // The drag stack starts at the touch point in the touched view's own coordinates, and
          // the highlight is drawn on the selected card.
          Game.drag.startStack(selection.getCard(), event.getX(), event.getY());
          Game.highlighter.show(this, selection.getCard());
        }
      }
    }
    return true;
  }

  /**
   * Same range format and lookup rules as getAdsShowSetting, applied to the ad data source keys.
   */
  String getAdsDataSource(int slot) {
    try {
      String[] entries = Game.remoteConfig.getString(slot == 1 ? "ads1_data_source_by_user_age" : "ads2_data_source_by_user_age")
          .split(";");
      for (String entry : entries) {
        String[] parts = entry.split(":");
        String[] range = parts[0].split("-");
        int from = Integer.valueOf(range[0]);
        int to = "X".equalsIgnoreCase(range[1]) ? Integer.MAX_VALUE : Integer.valueOf(range[1]).intValue();
        if (dayCount >= from && dayCount < to) {
          return parts[1];
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Cards follow the finger only once the drag session allows dragging at this point; the
   * highlight is then updated for the selected card.
   */
  private boolean handleTouchMove(float x, float y) {
    if (Game.drag.canDrag(x, y)) {
      Game.drag.moveCards(x, y);
      if (selection != null) {
        Game.highlighter.update(this, selection.getCard());
      }
    }
    return true;
  }

  // A single value is returned as is, two values give a random value in [first, second).
  private long randomInRange(long[] range) {
    // Example: {10, 20} yields 10 to 19, {5} always yields 5, and null or any other length yields
    // 0. A new Random is made per call, and the span is cast to int, so high minus low must fit in
    // an int.
    if (range != null) {
      if (range.length == 1) {
        return range[0];
      }
      if (range.length == 2) {
        return range[0] + new Random().nextInt((int) (range[1] - range[0]));
      }
    }
    return 0L;
  }

  /**
   * After a real drag the cards drop on the best overlapping pile; otherwise the lift counts as a
   * tap, handled by tap-move or by dropping on the table's highlighted pile.
   */
  private boolean handleTouchUp(float x, float y) {
    if (Game.drag.canDrag(x, y)) {
      Game.highlighter.hide(this);
      Pile target = findDropTarget(Game.drag.getFirst());
      if (target != null) {
        Game.drag.drop(target);
      } else {
        // An illegal drop goes back with the same feedback as a failed tap move.
        Game.sounds.play(Sound.ERROR);
        Game.animator.shake(Game.drag.getFirst());
        Game.drag.cancel();
      }
      return clearSelection();
    }
    // Tap-move tries an automatic target; if none is found the stack started on touch down is
    // cancelled so the cards return.
    if (Game.settings.isTapMoveEnabled()) {
      if (tryAutoMove(x, y)) {
        return true;
      }
      Game.drag.cancel();
    } else if (Game.table.hasHighlightedPile() && selection.getCard().canPlaceOn(Game.table.getHighlightedPile())) {
      Game.drag.drop(Game.table.getHighlightedPile());
    } else {
      Game.drag.cancel();
    }
    return clearSelection();
  }

  // The schedule is "days-games|days-games|...", one entry per rate prompt.
  private int[] getRatingSchedule(int index) {
    // Example: "3-5|7-10" with index 1 returns {7, 10}, read as 7 days and 10 games, while index 2
    // returns null. One malformed entry makes the whole schedule return null.
    try {
      String schedule = Game.settings.getRatingSchedule();
      List<int[]> list = new ArrayList<>();
      String[] entries = schedule.split("\\|");
      for (String entry : entries) {
        String[] parts = entry.split("-");
        list.add(new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])});
      }
      if (index >= list.size()) {
        return null;
      }
      return list.get(index);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Recomputes the board for the current orientation, reading it from resources so the result is
   * right even without a configuration change.
   */
  final void relayout() {
    isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    Game.table.layout(gameLayout, isLandscape, getApplicationContext());
    if (Game.settings.isTimerEnabled()) {
      Game.timer.updateTimerView();
    }
    ((RelativeLayout.LayoutParams) autoCompleteButton.getLayoutParams()).bottomMargin = gameLayout.getHeight() / (isLandscape ? 4 : 3);
    autoCompleteButton.requestLayout();
    // Fan spacing is half a card width, for example 60 px for 120 px cards; it is set before the
    // piles are reset and given their modes.
    Pile.cardSpacing = Card.cardWidth / 2;
    for (Pile pile : Game.piles) {
      pile.reset();
    }
    // Piles up to the last tableau pile fan downward and the rest do not fan.
    for (Pile pile : Game.piles) {
      pile.setMode(pile.getId() <= Game.table.getLastTableauIndex() ? PileMode.DOWN
          : PileMode.NONE);
    }
    Game.table.placeViews(gameLayout);
    Game.dealer.refreshView();
  }

  /**
   * Counts this game toward the next rate prompt and shows the support dialog when due. Returns
   * true when a prompt was shown, or when the country path applies and the stored rating is
   * already 5.
   */
  final boolean maybeShowRatingDialog() {
    // The counter is saved before any check, so it grows on every call whether or not a prompt
    // follows.
    long games = Game.settings.getGamesSinceRatePrompt() + 1L;
    Game.settings.setGamesSinceRatePrompt(games);
    // In countries the rating helper flags, timing comes from that helper, which also records the
    // prompt.
    if (rating.isReviewCountry()) {
      if (Game.settings.getRating() >= 5) {
        return true;
      }
      if (rating.shouldAskRate()) {
        new SupportUsDialog(this, true, true).show();
        Bundle bundle = new Bundle();
        bundle.putString("country", RegionUtils.getCountry(AppContextHolder.appContext));
        analytics.logEvent(AppKeys.reviewMenuShowTotalKey, bundle);
        rating.recordRateShown();
        return true;
      }
      return false;
    }
    // Elsewhere the schedule entry for the number of prompts already shown decides; once no entry
    // is left, prompts stop.
    if (Game.settings.getRating() < 5) {
      int promptCount = Game.settings.getRatePromptCount();
      int[] schedule = getRatingSchedule(promptCount);
      if (schedule == null) {
        return false;
      }
      // The first prompt waits from install time, later ones from the previous prompt. Example:
      // entry {3, 5} with no prompts yet needs more than 3 * 86,400,000 ms since install and at
      // least 5 games; the games counter then resets to 0 and the prompt count rises by one.
      if (promptCount == 0 && Math.abs(System.currentTimeMillis() - Game.settings.getInstallTime()) > schedule[0] * 86400000L && games >= schedule[1]
          || promptCount > 0 && Math.abs(System.currentTimeMillis() - Game.settings.getLastRatePromptTime()) > schedule[0] * 86400000L && games >= schedule[1]) {
        Game.settings.setLastRatePromptTime(System.currentTimeMillis());
        Game.settings.setRatePromptCount(promptCount + 1);
        Game.settings.setGamesSinceRatePrompt(0L);
        new SupportUsDialog(this, true, true).show();
        Bundle bundle = new Bundle();
        bundle.putString("country", RegionUtils.getCountry(AppContextHolder.appContext));
        analytics.logEvent(AppKeys.reviewMenuShowTotalKey, bundle);
        return true;
      }
    }
    return false;
  }

  /**
   * Always returns true, so touch handlers can end with return clearSelection().
   */
  final boolean clearSelection() {
    selection = null;
    Game.highlighter.hide(this);
    return true;
  }

  /**
   * Used to decide whether tapping an empty stock should spend a recycle.
   */
  private boolean hasRecyclableCards() {
    for (Pile pile : Game.table.getWastePiles()) {
      if (!pile.isEmpty()) {
        return true;
      }
    }
    return false;
  }

  // Buckets the number of days played: d1..d7, w2..w5, m2..m12, y2..y3, then y4.
  public String getDayTag() {
    // Weeks, months and years are rounded up. Examples: 8 days gives w2, 35 gives w5, 36 gives m2,
    // 365 gives m12 because months 13 is capped, 366 gives y2 and 1096 gives y4; a count of 0
    // returns d0.
    int days = Game.settings.getDaysPlayed();
    int weeks = (days + 7 - 1) / 7;
    int months = (days + 30 - 1) / 30;
    int years = (days + 365 - 1) / 365;
    if (days <= 7) {
      return String.format("d%d", Integer.valueOf(days));
    }
    if (weeks >= 2 && weeks <= 5) {
      return String.format("w%d", Integer.valueOf(weeks));
    }
    if (months >= 2 && years <= 1) {
      return String.format("m%d", Integer.valueOf(Math.min(months, 12)));
    }
    if (years >= 2 && years <= 3) {
      return String.format("y%d", Integer.valueOf(years));
    }
    return "y4";
  }

  /**
   * Nothing is shown until the static ad interval has elapsed; placement and showCount are passed
   * on unchanged.
   */
  public void showAdIfReady(int placement, int showCount) {
    if (!AdManager.isIntervalElapsed()) {
      return;
    }
    AdManager ads = adController;
    if (ads != null) {
      ads.showInterstitial(placement, showCount);
    }
  }

  /**
   * The toast appears only when asked for and the video could not be shown, either because no ad
   * manager exists or showVideo returned false.
   */
  public void showVideoAd(boolean toastOnFailure) {
    AdManager ads = adController;
    if ((ads == null || !ads.showVideo()) && toastOnFailure) {
      ToastUtil.show(R.string.try_later, Toast.LENGTH_LONG);
    }
  }

  public long getRandomBonus() {
    return randomInRange(bonusRange);
  }

  /**
   * Hint and magic wand buttons are toggled together and dimmed to half opacity while disabled.
   */
  public void setHintButtonsEnabled(boolean enabled) {
    hintButton.setEnabled(enabled);
    hintButton.setAlpha(enabled ? 1.0f : 0.5f);
    magicWandView.setEnabled(enabled);
    magicWandView.setAlpha(!enabled ? 0.5f : 1.0f);
  }

  public long getRandomPenalty() {
    return randomInRange(penaltyRange);
  }

  public void setUndoEnabled(boolean enabled) {
    undoButton.setEnabled(enabled);
    undoButton.setAlpha(enabled ? 1.0f : 0.5f);
  }

  /**
   * Scoring mode is 0 outside Vegas mode, 1 for Vegas draw one and 3 for Vegas draw three; any
   * draw mode other than "1" counts as draw three.
   */
  public void initSolver() {
    int scoringMode = Game.settings.isVegasMode() ? Game.settings.getDrawMode().equals("1") ? 1 : 3 : 0;
    NativeSolver.prepareGames(!"1".equals(Game.settings.getDrawMode()) ? 3 : 1, scoringMode);
  }

  public void refreshBackground() {
    GameBackground gameBackground = background;
    if (gameBackground != null) {
      gameBackground.refresh();
    }
  }

  /**
   * The wand effect runs only when at least one whole wand is available and a best move exists;
   * with fewer than one, the points dialog opens instead and is kept in hintDialog.
   */
  public void useMagicWand() {
    if (MagicWandHelper.getMagicWands() >= 1.0f) {
      CardRef move = Game.table.findBestMove();
      if (move != null) {
        Card card = move.getCard();
        Card topCard = card.getPile().getTopCard();
        // The effect starts at the top card of the move's pile, or at the moving card when the
        // pile reports no top card; the move itself is handed to the runnable given to the
        // animator.
        float x = topCard != null ? topCard.getScreenX() : card.getScreenX();
        float y = topCard != null ? topCard.getScreenY() : card.getScreenY();
        Game.animator.playMagicWand(x, y, new MagicWandMoveRunnable(this, move));
      }
    } else {
      hintDialog = new PointsDialog(this, this);
      hintDialog.show();
    }
  }

  @Override
  public void finish() {
    // Claimed bonus days are written back to settings before the activity finishes.
    Game.settings.setClaimedBonusDays(SessionState.bonusDays);
    super.finish();
  }

  public void updateMagicWandCount() {
    magicWandCountText.setText("" + MagicWandHelper.getMagicWandsInt());
  }

  public void updateRecycles() {
    recyclesText.setText(String.format(Locale.getDefault(), "%d", Game.table.getRecyclesLeft()));
  }

  public void showNewGameDialog() {
    new NewGameMenuDialog(this).show();
  }

  // Preloads ads at most once every 20 seconds.
  public void refreshAds() {
    // Calls closer than 20 s apart return at once; the timestamp is updated even when the ad
    // interval has not elapsed, so that check also waits another 20 s.
    if (System.currentTimeMillis() - lastCheckTime < 20000L) {
      return;
    }
    lastCheckTime = System.currentTimeMillis();
    if (adController != null && AdManager.isIntervalElapsed()) {
      adController.initializeAds();
    }
  }

  /**
   * Any exception is only logged, and the remaining steps are skipped, so a failure while showing
   * the dialog leaves the hint buttons enabled and the win uncounted.
   */
  public void showWonDialog() {
    try {
      refreshAds();
      WonDialog dialog = new WonDialog(this);
      dialog.setOnDismissListener(new DialogDismissListener(this));
      dialog.show();
      setHintButtonsEnabled(false);
      rating.stats.incrementWonTimes();
    } catch (Exception e) {
      Log.e("showWonDialog: ", e.toString());
    }
  }

  public boolean isPaused() {
    return paused;
  }

  /**
   * The counter is placed at the table's recycle anchor only when recycles are limited and not
   * hidden; otherwise it is removed from layout.
   */
  public void updateRecycleVisibility() {
    if (Game.table.isRecycleLimited() && !Game.table.isRecycleHidden()) {
      recyclesText.setVisibility(View.VISIBLE);
      recyclesText.setX(Game.table.getRecyclesAnchor().getX());
      recyclesText.setY(Game.table.getRecyclesAnchor().getY());
    } else {
      recyclesText.setVisibility(View.GONE);
    }
  }

  /**
   * Ignored while the dealer is busy. Any drag in progress is cancelled and the selection cleared
   * before a button acts, so menu actions never start from a half-finished move.
   */
  public void menuClick(View view) {
    if (Game.dealer.isBusy()) {
      return;
    }
    if (Game.drag.hasCards()) {
      Game.drag.cancel();
    }
    clearSelection();
    int id = view.getId();
    if (id != R.id.v_magic_wand) {
      switch (id) {
        case R.id.mainButtonHint:
          // Hint and undo do nothing while Game.dealer.isRewarded() holds.
          if (!Game.dealer.isRewarded()) {
            Game.hint.sendHint();
          }
          break;
        case R.id.mainButtonRestart:
          showNewGameDialog();
          break;
        case R.id.mainButtonSettings: {
          SettingsDialog settingsDialog = new SettingsDialog(this, this);
          settingsDialog.setOnDismissListener(new SettingMenuDismissListener(this, settingsDialog));
          settingsDialog.show();
          break;
        }
        case R.id.mainButtonTheme:
          themeDialog = new ThemeSettingsDialog(this);
          themeDialog.setOnDismissListener(new ThemeMenuDismissListener(this));
          themeDialog.show();
          break;
        case R.id.mainButtonUndo:
          if (!Game.dealer.isRewarded()) {
            Game.history.undo(this);
          }
          break;
        // Tapping the background toggles between toolbar and banner, but only while a banner is
        // showing.
        case R.id.mainLayoutBackground: {
          AdManager ads = adController;
          if (ads != null && ads.isBannerShowing()) {
            if (isToolbarShown()) {
              hideToolbar();
              break;
            }
            showToolbar();
          }
          break;
        }
        default:
          break;
      }
    } else {
      useMagicWand();
    }
    // After any button, ads may be preloaded, and with a banner up the toolbar auto-hide delay
    // restarts.
    refreshAds();
    AdManager ads = adController;
    if (ads != null && ads.isBannerShowing()) {
      scheduleAutoHide();
    }
  }

  /**
   * Returns early when already hidden, so repeated calls neither replay the animation nor show the
   * banner again.
   */
  public void hideToolbar() {
    if (!isToolbarShown()) {
      return;
    }
    magicWandView.setVisibility(View.GONE);
    toolbarBottom.setVisibility(View.GONE);
    // Mirror of showToolbar: the toolbar slides down by its own height and the wand slides right
    // by 1.3 widths, both over 200 ms.
    TranslateAnimation slideDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
    slideDown.setDuration(200);
    slideDown.setInterpolator(new DecelerateInterpolator());
    toolbarBottom.startAnimation(slideDown);

    TranslateAnimation slideRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.3f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    slideRight.setDuration(200);
    slideRight.setInterpolator(new DecelerateInterpolator());
    magicWandView.startAnimation(slideRight);

    AdManager ads = adController;
    if (ads != null) {
      ads.showBanner();
    }
  }

  public boolean isAdReady() {
    AdManager ads = adController;
    return ads != null && ads.isAnyVideoLoaded();
  }

  /**
   * Request codes 1 and 2 each show progress and start a background thread on the returned data; a
   * cancelled result, missing data or any other code does nothing and shows no progress.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Thread thread;
    if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
      showProgress(null, null);
      thread = new Thread(new ImagePickTask(this, data));
    } else {
      if (requestCode != 2 || resultCode != Activity.RESULT_OK || data == null) {
        return;
      }
      showProgress(null, null);
      thread = new Thread(new ImagePickRewardTask(this, data));
    }
    thread.start();
  }

  /**
   * Only a real flip between portrait and landscape registers a global layout listener, so the
   * response waits for the next layout pass; isLandscape is updated here so later callbacks with
   * the same orientation add nothing more.
   */
  @Override
  public void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);
    boolean landscape;
    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      landscape = true;
    } else {
      landscape = false;
    }
    if (isLandscape != landscape) {
      isLandscape = landscape;
      gameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    // On first run the install time is recorded; the first rate prompt counts its days from it.
    if (Game.settings.getInstallTime() <= 0L) {
      Game.settings.setInstallTime(System.currentTimeMillis());
    }
    // Set before super.onCreate runs.
    AppContextHolder.enabled = AdManager.isIntervalElapsed();
    super.onCreate(bundle);
    // Created on the main thread, so runnables posted to it run there.
    handler = new Handler();
    setContentView(R.layout.activity_game_manager);
    cardHighlight = findViewById(R.id.card_highlight);
    gameLayout = (RelativeLayout) findViewById(R.id.mainRelativeLayoutGame);
    timeText = (TextView) findViewById(R.id.mainTextViewTime);
    scoreText = (TextView) findViewById(R.id.mainTextViewScore);
    stepText = (TextView) findViewById(R.id.mainTextViewStep);
    recyclesText = (TextView) findViewById(R.id.textViewRecycles);
    animationContainer = (FrameLayout) findViewById(R.id.animation_container);
    autoCompleteButton = (TextView) findViewById(R.id.buttonMainAutoComplete);
    background = (GameBackground) findViewById(R.id.mainLayoutBackground);
    Game.background = background;
    rootLayout = (RelativeLayout) findViewById(R.id.v_root);
    toolbarBottom = findViewById(R.id.v_toolbar_bottom);
    magicWandView = findViewById(R.id.v_magic_wand);
    magicWandCountText = (TextView) magicWandView.findViewById(R.id.tv_magic_wand_count);
    magicWandCountText.setText("" + MagicWandHelper.getMagicWandsInt());
    undoButton = findViewById(R.id.mainButtonUndo);
    // Shared game objects are stored in static Game fields, where the touch, menu and ad code
    // reads them.
    Game.hint = new MoveDispatcher(this);
    Game.dealer = new GameManager(this);
    Game.timer = new GameController(this);
    Game.animator = new GameAnimator(this);
    Game.autoMover = new AssistController(this);
    Game.music = new MusicPlayer(this);
    Game.sounds = new SoundPlayer(this);
    Game.table = new GameEngine(Game.settings.isVegasMode());
    Game.settings.loadCards(this, "1".equals(Game.settings.getCardStyle()));
    // Pile bitmaps must be loaded before the loop below gives each pile view Pile.emptyBitmap.
    Pile.loadBitmaps();
    Game.history = new UndoHistory(this);
    Game.drag = new CardDragSession();
    Game.highlighter = new CardHighlight();
    Game.scores = new ScoreTracker(this);
    Game.hintMover = new PauseState();
    Game.autoSolver = new AutoSolver();
    Game.pileFlash = new PileFlash(this);
    Game.dealHandler = new RefreshHandler();
    Game.dealRetryHandler = new DealCardsHandler();
    Game.refreshHandler = new AutoSolveKickHandler();
    Game.pendingHandler = new PendingMoveHandler();
    // Pile views are added before card views, so cards are drawn above the empty-pile images.
    for (int i = 0; i < Game.piles.length; i++) {
      Game.piles[i] = new Pile(i);
      Game.piles[i].view = new CardView(this, this, ViewType.STACK, i);
      Game.piles[i].view.setImageBitmap(Pile.emptyBitmap);
      gameLayout.addView(Game.piles[i].view);
    }
    for (int i = 0; i < Game.cards.length; i++) {
      Game.cards[i] = new Card(i);
      Game.cards[i].view = new CardView(this, this, ViewType.CARD, i);
      gameLayout.addView(Game.cards[i].view);
    }
    // A global layout listener is registered on gameLayout once all pile and card views are added.
    gameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    // When DeviceUtil.isGenuine fails, a message that cannot be cancelled is shown with
    // FinishOnClickListener on its confirm button.
    if (!DeviceUtil.isGenuine(this)) {
      MessageDialog piracyDialog = new MessageDialog(this, StringResources.getString(R.string.title_activity_hint),
          StringResources.getString(R.string.piracy_notify));
      piracyDialog.setConfirmButton(getString(R.string.button_confirm), new FinishOnClickListener(this));
      piracyDialog.setCancelable(false);
      piracyDialog.show();
    }
    analytics = FirebaseAnalytics.getInstance(this);
    Game.analytics = analytics;
    analytics.logEvent("app_open", null);
    // Today's day number is the key for the daily bonus check below.
    long today = DateUtils.getDayNumber(System.currentTimeMillis());
    String claimedDays = SessionState.bonusDays = Game.settings.getClaimedBonusDays();
    dayCount = Game.settings.getDaysPlayed();
    isVeteran = dayCount > 7;
    // Daily use is logged under the day tag, for example DAU_d3 or DAU_w2.
    analytics.logEvent(String.format("DAU_%s", getDayTag()), null);
    initSolver();
    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    Game.remoteConfig = remoteConfig;
    // Defaults are set before fetching, so remote-config reads return the bundled values until
    // fetched ones are available.
    remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
    remoteConfig.setDefaults(R.xml.remote_config_defaults);
    rating = new RatePrompt();
    remoteConfig.fetch().addOnCompleteListener(new RemoteConfigCompleteListener(this, remoteConfig, this));
    hintButton = findViewById(R.id.mainButtonHint);
    hintButton.setOnLongClickListener(new LongClickHandler(this));
    autoCompleteButton.setOnClickListener(new HintClickListener(this));
    // The deal logs to analytics, counts the left game in rating and enables the hint button, so
    // it follows all three.
    Game.dealer.load();
    // daily bonus during the first week, once per day
    if (!claimedDays.contains("" + today) && dayCount <= 7) {
      // When magicwand_enable_ads_menu is 1 the bonus goes through the dialog; otherwise it is
      // granted at once: 20 wands on day 1, else as many wands as the day number, for example 3 on
      // day 3.
      if (remoteConfig.getLong("magicwand_enable_ads_menu") == 1L) {
        DailyBonusDialog bonusDialog = new DailyBonusDialog(this, dayCount);
        bonusDialog.setCancelable(false);
        bonusDialog.setOnDismissListener(new DailyBonusDismissListener(this, claimedDays, today));
        bonusDialog.show();
      } else {
        int day = dayCount;
        MagicWandHelper.addMagicWands(day == 1 ? 20.0f : day, "", true, this);
        // Claimed days are stored as day numbers each followed by "-", and SessionState.bonusDays
        // is updated too so finish writes the same value.
        Game.settings.setClaimedBonusDays(SessionState.bonusDays = claimedDays + today + "-");
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Ad video resources are released before the activity is torn down.
    AdManager ads = adController;
    if (ads != null) {
      ads.destroyVideo();
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onPause() {
    // The ad video pauses before the framework pause.
    AdManager ads = adController;
    if (ads != null) {
      ads.pauseVideo();
    }
    super.onPause();
    if (wasInterrupted) {
      Game.music.pause();
      Game.timer.pause();
    }
    paused = true;
  }

  @Override
  public void onResume() {
    AdManager ads = adController;
    if (ads != null) {
      ads.resumeVideo();
    }
    // An open points dialog is refreshed before super.onResume.
    PointsDialog dialog = hintDialog;
    if (dialog != null && dialog.isShowing()) {
      hintDialog.refresh();
    }
    super.onResume();
    Game.music.resume();
    refreshBackground();
    paused = false;
  }

  @Override
  protected void onStop() {
    // The native solver is asked to stop whenever the activity stops.
    NativeSolver.requestStop();
    super.onStop();
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    CardView cardView = (CardView) v;
    // All touches are swallowed while the dealer is busy.
    if (Game.dealer.isBusy()) {
      return true;
    }
    // A primary pointer with an id other than 0 means the first finger lifted while another stayed
    // down; any drag is cancelled and the gesture ignored.
    if (event.getPointerId(0) != 0) {
      if (Game.drag.hasCards()) {
        Game.drag.cancel();
        clearSelection();
      }
      return true;
    }
    // Event coordinates are relative to the touched view; adding the view's position moves them
    // into gameLayout, which holds every pile and card view.
    float x = event.getX() + cardView.getX();
    float y = event.getY() + cardView.getY();
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      return handleTouchDown(cardView, event, x, y);
    }
    // Move and up events matter only while the drag session holds cards.
    if (event.getAction() == MotionEvent.ACTION_MOVE && Game.drag.hasCards()) {
      return handleTouchMove(x, y);
    }
    if (event.getAction() == MotionEvent.ACTION_UP && Game.drag.hasCards()) {
      refreshAds();
      return handleTouchUp(x, y);
    }
    return true;
  }

  // Remote config holds "from-to:enabled,useRecent,useTotal,base,step,firstWeight,secondWeight" per day range.
  public boolean shouldSkipInterstitial() {
    // A value keeps its default here only if an exception stops parsing before it is read; no
    // matching range or a count other than seven values returns false.
    boolean enabled = false;
    boolean useRecent = false;
    boolean useTotal = false;
    long base = 4L;
    long step = 1L;
    double firstWeight = 1.0;
    double secondWeight = 0.5;
    try {
      String[] entries = Game.remoteConfig.getString("interistial_ads_skip_setting").split(";");
      String[] values = null;
      for (String entry : entries) {
        String[] parts = entry.split(":");
        String[] range = parts[0].split("-");
        int from = Integer.valueOf(range[0]);
        int to = "X".equalsIgnoreCase(range[1]) ? Integer.MAX_VALUE
            : Integer.valueOf(range[1]).intValue();
        if (dayCount >= from && dayCount < to) {
          values = parts[1].split(",");
          break;
        }
      }
      if (values == null || values.length != 7) {
        return false;
      }
      enabled = Integer.valueOf(values[0]).intValue() > 0;
      useRecent = Integer.valueOf(values[1]).intValue() > 0;
      useTotal = Integer.valueOf(values[2]).intValue() > 0;
      base = Long.valueOf(values[3]);
      step = Long.valueOf(values[4]);
      firstWeight = Double.valueOf(values[5]);
      secondWeight = Double.valueOf(values[6]);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (!enabled) {
      return false;
    }
    long first;
    long second;
    // Recent counts come from the rating stats and totals from settings; either, both or neither
    // may be added, and neither leaves the weighted sum at 0, which returns false.
    if (useRecent) {
      first = rating.stats.getWonTimes();
      second = rating.stats.getGameTimes();
    } else {
      first = 0L;
      second = 0L;
    }
    if (useTotal) {
      first += Game.settings.getGamesWon();
      second += Game.settings.getGamesPlayed();
    }
    // Example with base 4, step 1 and weights 1.0 and 0.5: 2 wins and 4 games give 2 + 2 = 4, so
    // threshold = 4 * 4 + (3 * 4 / 2) * 1 = 22. While fewer than 22 skips are recorded for today,
    // each call counts one more and skips the ad.
    long weighted = (long) (first * firstWeight) + (long) (second * secondWeight);
    if (weighted <= 0L) {
      return false;
    }
    long threshold = base * weighted + (weighted - 1L) * weighted / 2L * step;
    if (rating.stats.getTodayAdsSkipTimes() < threshold) {
      rating.stats.incrementAdsSkipTimes();
      return true;
    }
    return false;
  }

  /**
   * Decides after a game whether an ad follows and which kind, indexing the remote-config digit
   * strings by the game count from the rating stats.
   */
  public void scheduleAdCheck() {
    rating.stats.resetDailyStatsIfNewDay();
    int gameCount = (int) rating.stats.getGameTimes();
    int showMode = 2;
    String showSetting = getAdsShowSetting(2);
    String dataSource = getAdsDataSource(2);
    boolean empty = TextUtils.isEmpty(showSetting);
    int source = 0;
    if (!empty) {
      int length = showSetting.length();
      // Example: "012" with game count 5 reads index (5 - 1) % 3 = 1, so show mode 1. A digit 0 or
      // 1 is used as is, any higher digit leaves mode 2, an empty setting gives mode 1, and a
      // count of 0 or less reads the first digit.
      int value = Integer.parseInt("" + showSetting.charAt(gameCount <= 0 ? 0 : (gameCount - 1) % length));
      if (value <= 1) {
        showMode = value;
      }
    } else {
      showMode = 1;
    }
    if (!TextUtils.isEmpty(dataSource)) {
      int length = dataSource.length();
      // Same indexing for the data source; only 0 and 1 are taken, and anything else or an empty
      // string leaves source 0.
      int value = Integer.parseInt("" + dataSource.charAt(gameCount <= 0 ? 0 : (gameCount - 1) % length));
      if (value == 0 || value == 1) {
        source = value;
      }
    }
    // Mode 0 shows nothing, and an allowed skip from shouldSkipInterstitial also cancels the ad.
    if (showMode <= 0) {
      return;
    }
    if (shouldSkipInterstitial()) {
      return;
    }
    Runnable runnable;
    // Source 1 always shows a video, whatever the show mode. Source 0 shows an interstitial with
    // a follow-up for mode 2 and a single one for mode 1.
    if (source == 0) {
      if (showMode > 1) {
        runnable = new DelayedTwoAdsRunnable(this);
      } else {
        runnable = new DelayedAdRunnable(this);
      }
    } else {
      runnable = new DelayedVideoRunnable(this);
    }
    // The chosen runnable runs 50 ms later on the main-thread handler.
    handler.postDelayed(runnable, 50L);
  }

  public void restartApp() {
    // With no launch intent nothing happens; otherwise the activity finishes and the launch intent
    // starts with the CLEAR_TOP and NEW_TASK flags.
    Intent launchIntent = getBaseContext().getPackageManager()
        .getLaunchIntentForPackage(getBaseContext().getPackageName());
    if (launchIntent != null) {
      launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      finish();
      startActivity(launchIntent);
    }
  }

  public float getVideoBonus() {
    FirebaseRemoteConfig config;
    String key;
    // Players past their first week read magicwand_video_bonus and newer ones the _in_7d key; the
    // double is narrowed to float.
    if (isVeteran) {
      config = Game.remoteConfig;
      key = "magicwand_video_bonus";
    } else {
      config = Game.remoteConfig;
      key = "magicwand_video_bonus_in_7d";
    }
    return (float) config.getDouble(key);
  }

  public float getWinBonus() {
    FirebaseRemoteConfig config;
    String key;
    // Same split as getVideoBonus, for the win bonus keys.
    if (isVeteran) {
      config = Game.remoteConfig;
      key = "magicwand_win_bonus";
    } else {
      config = Game.remoteConfig;
      key = "magicwand_win_bonus_in_7d";
    }
    return (float) config.getDouble(key);
  }

  // "*" enables for everyone, "0" for no one, otherwise a comma separated list of countries.
  public boolean isLevelSelectEnabled() {
    String setting = Game.remoteConfig.getString("enable_level_select");
    if ("*".equals(setting)) {
      return true;
    }
    if ("0".equals(setting)) {
      return false;
    }
    // Both sides are wrapped in commas and lower-cased, so only whole entries match: "US,de"
    // becomes ",us,de,", which contains ",de," but cannot match a code that is only part of an
    // entry.
    String country = "," + RegionUtils.getCountry(AppContextHolder.appContext).toLowerCase() + ",";
    if (("," + setting.toLowerCase() + ",").contains(country)) {
      return true;
    }
    return false;
  }
}
