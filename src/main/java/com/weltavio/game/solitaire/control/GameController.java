/*
 * Tracks whole seconds of play. While the clock runs it keeps a virtual start time, and while it
 * is paused it keeps a frozen count; start and pause convert between the two. Each view update
 * replaces any queued handler message 0.
 */
package com.weltavio.game.solitaire.control;

import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.handlers.TimerHandler;

/**
 * The game clock behind Game.timer, in whole seconds. Its TimerHandler counts the seconds while
 * the clock runs and shows the time.
 */
public class GameController {
    public TimerHandler handler;
    private boolean timing;
    /**
     * When the clock would have started had it never stopped, in ms.
     */
    private long start;
    private long elapsed;

    public GameController(GameActivity activity) {
        handler = new TimerHandler(activity);
    }

    public void start() {
        if (!timing) {
            timing = true;
            // Example: with 30 s elapsed and the time now at T, start becomes T minus 30000, so a
            // later pause counts those 30 s again.
            start = System.currentTimeMillis() - elapsed * 1000;
            updateTimerView();
        }
    }

    public void pause() {
        if (timing) {
            // Integer division drops the part-second, so 30.9 s is kept as 30.
            elapsed = (System.currentTimeMillis() - start) / 1000;
            timing = false;
        }
    }

    public void reset() {
        timing = false;
        elapsed = 0;
        updateTimerView();
    }

    public boolean isTiming() {
        return timing;
    }

    public long getStart() {
        return start;
    }

    public long getElapsed() {
        return elapsed;
    }

    /**
     * While the clock runs, the next pause overwrites this value.
     */
    public void setElapsed(long seconds) {
        elapsed = seconds;
    }

    /**
     * Shows the time now; while the clock runs, the handler keeps one tick a second queued.
     */
    public void updateTimerView() {
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }
}
