/*
 * Holds the game's shared objects in public static fields that the rest of the code reads and sets
 * directly. init creates only the settings store, the trackers, purchases and the empty 52-card
 * and 15-pile arrays. The other fields stay null until they are set elsewhere, so they must not be
 * used before then. moveStack applies a move or its undo, updating history and score, and
 * placeMoved then sends each moved card to its slot.
 */
package com.weltavio.game.solitaire;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.weltavio.game.solitaire.cache.AssistController;
import com.weltavio.game.solitaire.cache.CardDragSession;
import com.weltavio.game.solitaire.cache.GameManager;
import com.weltavio.game.solitaire.cache.MoveDispatcher;
import com.weltavio.game.solitaire.cache.PauseState;
import com.weltavio.game.solitaire.cache.ScoreTracker;
import com.weltavio.game.solitaire.cache.UndoHistory;
import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.cards.CardHighlight;
import com.weltavio.game.solitaire.cards.Pile;
import com.weltavio.game.solitaire.control.AutoSolver;
import com.weltavio.game.solitaire.control.GameController;
import com.weltavio.game.solitaire.handlers.AutoSolveKickHandler;
import com.weltavio.game.solitaire.handlers.DealCardsHandler;
import com.weltavio.game.solitaire.handlers.PendingMoveHandler;
import com.weltavio.game.solitaire.handlers.RefreshHandler;
import com.weltavio.game.solitaire.logic.GameEngine;
import com.weltavio.game.solitaire.sound.SoundPlayer;
import com.weltavio.game.solitaire.ui.animation.GameAnimator;
import com.weltavio.game.solitaire.ui.theme.GameBackground;
import com.weltavio.game.solitaire.util.MusicPlayer;

import java.util.ArrayList;
import java.util.Random;

/**
 * The one static holder of the game's shared objects.
 */
public class Game {
    public static Card[] cards;
    public static Pile[] piles;
    public static PrefsStore settings;
    public static FirebaseRemoteConfig remoteConfig;
    public static FirebaseAnalytics analytics;
    public static GameEngine table;
    public static GameManager dealer;
    public static Purchases purchases;
    public static GameController timer;
    public static GameAnimator animator;
    public static MoveDispatcher hint;
    public static AssistController autoMover;
    public static PauseState hintMover;
    public static CardDragSession drag;
    public static CardHighlight highlighter;
    public static UndoHistory history;
    public static ScoreTracker scores;
    public static AutoSolver autoSolver;
    public static SoundPlayer sounds;
    public static MusicPlayer music;
    public static GameBackground background;
    public static RefreshHandler dealHandler;
    public static DealCardsHandler dealRetryHandler;
    public static AutoSolveKickHandler refreshHandler;
    public static PendingMoveHandler pendingHandler;
    public static int activeActivities;
    public static DialogTracker dialogs;
    public static PileFlash pileFlash;
    public static ActivityTracker activityTracker;
    public static CardImages cardImages;

    /**
     * One generator, created with the class, so every caller draws from the same sequence.
     */
    private static final Random RANDOM = new Random();

    /**
     * Creates what needs no Activity: the settings store, the card and pile arrays and the
     * dialog and activity trackers.
     */
    public static void init(Application application) {
        settings = new PrefsStore(application);
        // Arrays only: every slot stays null until the cards and piles are created and stored.
        cards = new Card[52];
        piles = new Pile[15];
        dialogs = new DialogTracker();
        activityTracker = new ActivityTracker();
        purchases = new Purchases();
    }

    public static Pile getPile(int index) {
        return piles[index];
    }

    /**
     * The highest counter; 0 for an empty list.
     */
    public static int findLatestCounter(ArrayList<Integer> counters) {
        // Starting at 0 also makes all-negative counters give 0; for [3, 7, 5] the result is 7.
        int latest = 0;
        for (int counter : counters) {
            latest = Math.max(latest, counter);
        }
        return latest;
    }

    /**
     * Moves cards onto a pile as one move: the undo entry is recorded first (it reads each card's
     * source pile), then the move is scored and counted, and the cards go over and fly to their
     * slots.
     */
    public static void moveStack(ArrayList<Card> cards, Pile to) {
        history.push(cards);
        // One target per card, parallel to cards, because addScore takes a pile for each card.
        ArrayList<Pile> targets = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            targets.add(to);
        }
        scores.addScore(cards, targets);
        // Counted as one move however many cards travel, so moving three cards adds 1.
        scores.addMoves(1);
        // Cards move in list order, so the first card lands lowest on the pile and the stack keeps
        // its order.
        for (Card card : cards) {
            card.removeFromPile();
            to.addCard(card, false);
        }
        placeMoved(cards);
    }

    /**
     * Undo: puts each card back on its source pile and takes back the move's points. Cards going
     * back to the stock are turned face down, the others face up. The mode is not used.
     */
    public static void moveStack(ArrayList<Card> cards, ArrayList<Pile> sources, int mode) {
        // Points are taken back before any card leaves its current pile.
        scores.subtractScore(cards, sources);
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            card.removeFromPile();
            sources.get(i).addCard(card, false);
            if (sources.get(i) == table.getStock()) {
                card.turnFaceDown();
            } else {
                card.turnFaceUp();
            }
        }
        placeMoved(cards);
    }

    /**
     * Runs after every card is on its new pile, so each index and slot is final. bringToFront in
     * list order leaves the last card drawn on top.
     */
    private static void placeMoved(ArrayList<Card> cards) {
        for (Card card : cards) {
            android.graphics.PointF slot = card.getPile().getCardPosition(card.getPileIndex());
            card.view.bringToFront();
            card.moveTo(slot.x, slot.y);
        }
    }

    public static Random random() {
        return RANDOM;
    }

    /**
     * Lower bound only: clamp(-3, 0) gives 0 and clamp(5, 0) gives 5.
     */
    public static int clamp(int value, int min) {
        return Math.max(value, min);
    }

    public static void showMessage(String message, Activity activity) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
