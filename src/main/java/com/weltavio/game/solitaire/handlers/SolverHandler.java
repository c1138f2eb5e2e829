/*
 * Builds the card layout into byte arrays, runs NativeSolver.solveGame and maps the solver's pile
 * characters back to pile indices for SolutionApplier. handleMessage starts a SolveThread behind a
 * progress dialog while Game.hint's active count is below 1 and the animator is idle. Otherwise it
 * resets the count and hintGiven.
 */
package com.weltavio.game.solitaire.handlers;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.NativeSolver;

/**
 * Runs the native solver off the UI thread and shows its first move as a hint. hintGiven is set
 * once a hint has been shown in this cycle and cleared when the cycle ends.
 */
public class SolverHandler extends Handler {
    GameActivity activity;
    public SolverHandler(GameActivity activity) {
        this.activity = activity;
    }
    boolean hintGiven = false;

    /**
     * Maps a one-character pile code to a pile index: "1" to "7" give tableau piles 0 to 6, a suit
     * letter gives the foundation from findFoundationColumn, and anything else gives -1.
     */
    int parseCard(String cardValue) {
        if (cardValue.equals("1")) {
            return 0;
        } else if (cardValue.equals("2")) {
            return 1;
        } else if (cardValue.equals("3")) {
            return 2;
        } else if (cardValue.equals("4")) {
            return 3;
        } else if (cardValue.equals("5")) {
            return 4;
        } else if (cardValue.equals("6")) {
            return 5;
        } else if (cardValue.equals("7")) {
            return 6;
        } else if (cardValue.equals("H") || cardValue.equals("C") || cardValue.equals("S") || cardValue.equals("D")) {
            return findFoundationColumn(cardValue);
        }
        return -1;
    }

    /**
     * Returns the first foundation (piles 7 to 10) whose top card has the given suit; failing
     * that, the first empty foundation, or -1 when none matches or is empty. A match wins over an
     * earlier empty pile: with 7 empty and 9 topped by a spade, "S" gives 9.
     */
    private int findFoundationColumn(String suitName) {
        int emptyIndex = -1;
        for (int i = 7; i <= 10; i++) {
            if (!Game.piles[i].isEmpty()) {
                if (Game.piles[i].getTopCard().suitName.equals(suitName)) {
                    return i;
                }
            } else {
                if (emptyIndex <= 0) {
                    emptyIndex = i;
                }
            }
        }
        return emptyIndex;
    }

    public String solve(final int timeLimitSeconds) {
        try {
            // Draw mode "1" gives a draw count of 1; every other setting gives 3.
            String drawOption = Game.settings.getDrawMode();
            int drawCount = 3;
            if (drawOption.equals("1")) {
                drawCount = 1;
            }
            final byte[] talon = Game.piles[11].toBytes(false);
            final byte[] stock = Game.piles[12].toBytes(false);
            final byte[] redeal = Game.piles[13].toBytes(false);
            // Piles 11, 12 and 13 are joined in that order into one array; with lengths 2, 5 and 1
            // they land at offsets 0, 2 and 7 of an 8-byte array.
            byte[] top = new byte[talon.length + stock.length + redeal.length];
            System.arraycopy(talon, 0, top, 0, talon.length);
            System.arraycopy(stock, 0, top, talon.length, stock.length);
            System.arraycopy(redeal, 0, top, talon.length + stock.length, redeal.length);
            byte[] hearts = new byte[0];
            byte[] spades = new byte[0];
            byte[] diamonds = new byte[0];
            byte[] clubs = new byte[0];
            // foundations are handed to the solver by the suit of their first card
            for (int i = 7; i <= 10; i++) {
                if (!Game.piles[i].isEmpty()) {
                    int aceSuitId = Game.piles[i].get(0).getSuitId();
                    // Suit ids 1 to 4 select clubs, hearts, spades and diamonds; any other id
                    // leaves the four arrays as they are.
                    switch (aceSuitId) {
                        case 1: {
                            clubs = Game.piles[i].toBytes(false);
                            break;
                        }
                        case 2: {
                            hearts = Game.piles[i].toBytes(false);
                            break;
                        }
                        case 3: {
                            spades = Game.piles[i].toBytes(false);
                            break;
                        }
                        case 4: {
                            diamonds = Game.piles[i].toBytes(false);
                            break;
                        }
                    }
                }
            }


            // Tableau piles 0 to 6 are serialized with toBytes(true) and the others with false.
            // Pile 14 goes alone, and the foundations follow in the order hearts, diamonds,
            // spades, clubs.
            String soltuion = NativeSolver.solveGame(timeLimitSeconds, drawCount, top,
                    Game.piles[0].toBytes(true),
                    Game.piles[1].toBytes(true),
                    Game.piles[2].toBytes(true),
                    Game.piles[3].toBytes(true),
                    Game.piles[4].toBytes(true),
                    Game.piles[5].toBytes(true),
                    Game.piles[6].toBytes(true),
                    Game.piles[14].toBytes(false),
                    hearts, diamonds, spades, clubs
            );

            return soltuion;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A count below 1 starts a solve only when the animator is idle; while animating, the
        // message is dropped without a re-post.
        if (Game.hint.getActiveCount() < 1) {
            if (!Game.animator.isRunning()) {
                final ProgressDialog pd = activity.showProgress(null, null);
                final SolveThread t = new SolveThread(this);
                // The listener is attached before the thread starts, so dismissing the dialog at
                // any point during the solve cancels it.
                pd.setOnDismissListener(new SolverDismissListener(this, t));
                t.start();
            }
        } else {
            hintGiven = false;
            Game.hint.setActiveCount(0);
        }
    }
}
