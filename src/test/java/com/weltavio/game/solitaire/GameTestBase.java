/*
 * Runs the app under Robolectric. start() builds and resumes the launcher activity and gives its
 * main looper three seconds; the helpers then act through real touch events and looper time. The
 * controller and activity fields are replaced on each start and torn down after every test. The
 * native solver and the served-config property are reset at the same time, so the next test starts
 * clean. serve() must come before start() so the launch reads it.
 */
package com.weltavio.game.solitaire;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.cards.Pile;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as its host does (MainApplication from the manifest, then the launcher
 * GameActivity) and drives it as a player would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    /**
     * setup() takes the activity through create, start and resume; the three seconds let the work
     * it posts run.
     */
    protected GameActivity start() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        idle(3000);
        return activity;
    }

    @After
    public void stopApp() {
        // A test that never called start() leaves controller null, and only the static resets run.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Ends any solver run a test left going, so it does not keep working into the next test.
        NativeSolver.requestStop();
        System.clearProperty("remoteconfig.file");
    }

    /** Serves remote config values as the README says: key=value lines in the file the property names. */
    protected static void serve(String... lines) throws IOException {
        // Each call writes a new temp file and points the property at it, so the last call wins;
        // the file is removed when the JVM exits.
        File file = File.createTempFile("served", ".properties");
        file.deleteOnExit();
        Files.write(file.toPath(), Arrays.asList(lines));
        System.setProperty("remoteconfig.file", file.getPath());
    }

    /** Each pile's cards in order, each card's id marked face up (+) or face down (-). */
    protected static String board() {
        // Example: a pile with face-down card 5 under face-up card 18 reads "5-18+|"; empty piles
        // still add '|', so pile positions stay countable.
        StringBuilder text = new StringBuilder();
        for (Pile pile : Game.piles) {
            for (Card card : pile.cards) {
                text.append(card.getId()).append(card.isFaceUp() ? '+' : '-');
            }
            text.append('|');
        }
        return text.toString();
    }

    /** Runs the main looper for the given time, so that handlers and animations run. */
    protected static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    protected static Pile pile(int index) {
        return Game.piles[index];
    }

    /** Sends one touch event at the given game-layout point to a view. */
    protected static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // MotionEvent coordinates are relative to the view, so the view's own position is
        // subtracted from the layout point.
        MotionEvent event = MotionEvent.obtain(now, now, action, x - view.getX(), y - view.getY(), 0);
        boolean handled = view.dispatchTouchEvent(event);
        // Events come from a pool and are returned once dispatched.
        event.recycle();
        return handled;
    }

    protected static float centerX(View view) {
        return view.getX() + view.getWidth() / 2f;
    }

    protected static float centerY(View view) {
        return view.getY() + view.getHeight() / 2f;
    }

    /** A tap on a card or pile view: down and up on the same point. */
    protected static void tap(View view) {
        float x = centerX(view);
        float y = centerY(view);
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        // Two seconds let any move the tap starts finish.
        idle(2000);
    }

    /** Drags a card (and the cards on it) from its centre to the centre of a pile's top. */
    protected static void drag(Card card, Pile target) {
        View view = card.view;
        // On an empty pile the drop point is the pile view's centre. Otherwise it is the top
        // card's centre moved down one card spacing, where the next card would lie.
        View to = target.isEmpty() ? target.view : target.getTopCard().view;
        float x = centerX(view);
        float y = centerY(view);
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        float tx = centerX(to);
        float ty = centerY(to) + (target.isEmpty() ? 0 : Pile.cardSpacing);
        // Four MOVE events along the straight line, then UP at the target: from y 100 to 300 they
        // fall at 150, 200, 250 and 300.
        for (int step = 1; step <= 4; step++) {
            touch(view, MotionEvent.ACTION_MOVE, x + (tx - x) * step / 4, y + (ty - y) * step / 4);
        }
        touch(view, MotionEvent.ACTION_UP, tx, ty);
        idle(2000);
    }
}
