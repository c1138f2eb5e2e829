/*
 * Robolectric tests of the statistics dialog, opened from the settings menu. Each test wins games
 * through the base-class helpers and then reads one ViewPager page per draw mode. page() joins the
 * value column of a page into one '|'-separated string, so a whole page is checked with a single
 * match. The reset row opens a confirmation dialog: confirming zeroes the draw-1 page, and
 * cancelling leaves it as it was.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.weltavio.game.solitaire.ui.dialog.StatisticsDialog;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;

public class StatisticsTest extends MenuTestBase {
    private Dialog openStatistics() {
        // The instanceof check makes a wrong menu row fail here, rather than later when the pager
        // is looked up.
        Dialog statistics = click(menu(R.id.mainButtonSettings), R.id.v_statistics);
        assertTrue(statistics instanceof StatisticsDialog);
        return statistics;
    }

    /** The values of a page's rows: won, shortest time, fewest moves, high score, high Vegas score. */
    private static String page(Dialog statistics, int page) {
        layoutDialog(statistics);
        ViewGroup list = (ViewGroup) ((ViewPager) statistics.findViewById(R.id.viewpager)).getChildAt(page);
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row adds its tv_value text and a '|', so five empty rows give "0|0:00|0|0|0|",
            // with a trailing bar.
            values.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_value)).getText()).append('|');
        }
        return values.toString();
    }

    @Test
    public void statisticsShowTheWinPerDrawModeAndResetAfterConfirmation() throws InterruptedException {
        start();
        tapStock();
        // Wall-clock time has to pass for the recorded time to be at least one second, which the
        // 0:0[1-9] pattern below needs.
        Thread.sleep(1100);
        int score = winAndClose();
        Dialog statistics = openStatistics();
        String draw1 = page(statistics, 0);
        // The expected rows are: 1 win at 100.00%, a time of 1 to 9 seconds, 2 moves, the score
        // the won dialog showed, and a Vegas high of 0.
        assertTrue(draw1, draw1.matches("1 \\(100\\.00%\\)\\|0:0[1-9]\\|2\\|" + score + "\\|0\\|"));
        // The draw-3 page shows a bare 0 won when no game was counted there; compare "0 (0.00%)"
        // in the next test once a loss is recorded.
        assertEquals("0|0:00|0|0|0|", page(statistics, 1));

        Dialog confirm = click(statistics, R.id.tv_reset);
        assertEquals(activity.getString(R.string.statistics_reset) + "?", text(confirm, R.id.tv_message));
        click(confirm, R.id.tv_confirm);
        assertFalse(confirm.isShowing());
        assertEquals("0|0:00|0|0|0|", page(statistics, 0));
    }

    /** Wins, then closes the won dialog; returns the score it showed. */
    private int winAndClose() {
        win();
        idle(5000);
        // \\D strips every non-digit character, so any label text around the number is dropped
        // before parsing.
        int score = Integer.parseInt(text(dialog(), R.id.tv_score).replaceAll("\\D", ""));
        dialog().dismiss();
        return score;
    }

    @Test
    public void recordsKeepTheBestOfEachDrawModeAndLossesCountUnderTheirs() throws InterruptedException {
        start();
        int score = winAndClose();
        newGameFromMenu();
        tapStock();
        tapStock();
        Thread.sleep(1100);
        // The high score keeps the better of the two wins, so the expected value is their maximum.
        score = Math.max(score, winAndClose());
        // This row switches the draw mode, which WinnableDealsTest sees as "3", so the games that
        // follow count on the draw-3 page.
        click(menu(R.id.mainButtonSettings), R.id.v_cards_number).dismiss();
        newGameFromMenu();
        tapStock();
        // Starting another game abandons the draw-3 game that was begun with a stock tap, and it
        // is recorded as a loss.
        newGameFromMenu();
        Dialog statistics = openStatistics();
        String draw1 = page(statistics, 0);
        // The won count is 2, and the fewest moves is 1, from the first win with no stock tap; the
        // previous test's single tap gave 2.
        assertTrue(draw1, draw1.matches("2 \\(100\\.00%\\)\\|0:0[1-9]\\|1\\|" + score + "\\|0\\|"));
        assertEquals("0 (0.00%)|0:00|0|0|0|", page(statistics, 1));
        Dialog confirm = click(statistics, R.id.tv_reset);
        click(confirm, R.id.tv_cancel);
        assertFalse(confirm.isShowing());
        assertEquals(draw1, page(statistics, 0));
    }
}
