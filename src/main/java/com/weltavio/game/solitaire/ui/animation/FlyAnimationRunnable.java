/*
 * Moves columns of cards off screen one frame at a time through rootLayout.postDelayed. Each
 * FlyingCard keeps its own frames, speedX, base and vel, so each frame evaluates a curve from the
 * card's last turning point rather than adding small steps. Columns start one after another, and
 * cards within a column start a few frames apart. onDone runs when no card moved in a frame or
 * when any exception occurs.
 */
package com.weltavio.game.solitaire.ui.animation;

import com.weltavio.game.solitaire.cards.Card;

import java.util.ArrayList;

/**
 * Steps every flying card one frame, then reposts itself every 10 ms until all cards are outside
 * the layout. State 0 means waiting, 1 falling and 2 rising after a hit.
 */
class FlyAnimationRunnable implements Runnable {
    final GameAnimator animator;
    /**
     * A list of columns, each a list of FlyingCard. Handling a later column reads entries 2 and 4
     * of the column before it, so that column needs at least five cards.
     */
    final ArrayList columns;
    final double speed;
    final boolean toRight;
    final boolean bounce;
    final int floorY;
    final double limit;
    final Runnable onDone;

    FlyAnimationRunnable(GameAnimator animator, ArrayList columns, double speed, boolean toRight, int floorY, boolean bounce, double limit, Runnable onDone) {
        this.animator = animator;
        this.columns = columns;
        this.speed = speed;
        this.toRight = toRight;
        this.floorY = floorY;
        this.bounce = bounce;
        this.limit = limit;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        boolean finish = true;
        try {
            for (int i = 0; i < columns.size(); i++) {
                ArrayList column = (ArrayList) columns.get(i);
                // A waiting column i starts only once the previous column has started, its third
                // card is falling, and that card is above its fifth.
                if (i != 0 && ((FlyingCard) column.get(0)).state == 0) {
                    ArrayList prevColumn = (ArrayList) columns.get(i - 1);
                    if (((FlyingCard) prevColumn.get(0)).state == 0 || ((FlyingCard) prevColumn.get(2)).state != 1 || !(((FlyingCard) prevColumn.get(2)).card.getScreenY() < ((FlyingCard) prevColumn.get(4)).card.getScreenY())) {
                        continue;
                    }
                }
                for (int j = 0; j < column.size(); j++) {
                    FlyingCard c = (FlyingCard) column.get(j);
                    FlyingCard prev = j != 0 ? (FlyingCard) column.get(j - 1) : null;
                    Card cc = c.card;
                    double x = (double) cc.getScreenX();
                    double y = (double) cc.getScreenY();

                    int state = c.state;
                    int frames = c.frames;

                    if (state == 0) {
                        // Card j starts falling after the card before it has run 4 frames.
                        if (j == 0 || prev.frames >= 4) {
                            state = 1;
                            c.state = 1;
                        } else {
                            continue;
                        }
                    }
                    // Time in curve units, 2 per frame: frames 5 gives t 10.
                    double t = frames * 10 / 5.0f;
                    double dx = c.speedX;
                    if (state == 2) {
                        x += dx;
                        dx += speed;
                        if ((toRight && dx < 0) || (!toRight && dx > 0)) dx -= speed;
                        double dy = c.vel;
                        double y0 = c.base;
                        // Rising arc: the height above base is (vel - 0.0228 t) t, so the vertical
                        // speed drops by 0.0456 per unit of t.
                        y = y0 - (dy - 0.0228 * t) * t;
                        double v = bounce ? y - c.anchor : (dy - 0.0456 * t);
                        // Without bounce, v is the rising speed; with bounce, it is the distance
                        // above anchor. Below 20 the card turns to falling.
                        if (v < 20) {
                            state = 1;
                            // t1 is when the turn happened. For example, vel 40 without bounce
                            // gives (40 - 20) / 0.0456, about 439. The remainder t2 is played as
                            // falling from the new base, so frames can restart at 0.
                            double t1 = bounce ? c.anchor / dy : (dy - 20) / 0.0456;
                            double t2 = t - t1;
                            y0 -= t1 * (dy - t1 * 0.0228);
                            if (!bounce) dy = 0.0456 * t2 + 20;
                            y = y0 + t2 * (dy + 0.0228 * t2);
                            c.vel = dy;
                            c.base = y;
                            c.state = 1;
                            c.bounces++;
                            frames = 0;
                        } else {
                            frames++;
                        }
                    } else if (state == 1) {
                        // Calculate x, dx
                        x += dx;
                        // The check undoes a step that would turn the card back.
                        dx -= speed;
                        if ((toRight && dx < 0) || (!toRight && dx > 0)) dx += speed;

                        // Calculate y, dy
                        double dy = c.vel;
                        double y0 = c.base;
                        // The falling arc mirrors the rising one, with speed growing by 0.0456 per
                        // unit of t.
                        y = y0 + (dy + 0.0228 * t) * t;

                        if (y >= floorY) {
                            // t1 is when the arc reached floorY. Under bounce it is linear;
                            // otherwise it is the positive root of 0.0228 t² + vel t = floorY -
                            // base. With vel 0 and a 228 px gap, t1 is 100.
                            double t1 =
                                    bounce ? (floorY - y0) / dy
                                            : (-1 * dy + Math.sqrt(dy * dy - 0.0912 * -(floorY - y0))) * 0.5 / 0.0228;
                            double t2 = t - t1;
                            state = 2;
                            // Impact speed, reduced by 1 on each hit until bounces exceeds limit.
                            double hitSpeed = dy + 0.0456 * t1 - (c.bounces > limit ? 0 : 1);
                            if (bounce) {
                                c.anchor = y0 + Card.cardHeight;
                            } else {
                                dy = hitSpeed - 0.0456 * t2;
                            }
                            // The rest of the frame's time, t2, is spent moving up from floorY.
                            y = floorY - (bounce ? (t2 * dy) : (hitSpeed - 0.0228 * t2) * t2);
                            c.vel = dy;
                            c.base = y;
                            c.state = 2;

                            frames = 0;
                        } else {
                            frames++;
                        }
                    }
                    c.frames = frames;
                    c.speedX = dx;
                    // A card moves only while it is above the bottom and inside the layout
                    // horizontally in its direction. A card outside stays where it was and no
                    // longer keeps the loop alive.
                    if (((toRight && x < animator.activity.rootLayout.getWidth()) || (!toRight && x > -Card.cardWidth)) && y < animator.activity.rootLayout.getHeight()) {
                        finish = false;

                        cc.setX((float) x);
                        cc.setY((float) y);
                    }
                }
            }
            if (finish) {
                if (onDone != null) {
                    onDone.run();
                }
            } else {
                animator.activity.rootLayout.postDelayed(this, 10);
            }
        } catch (Exception ex) {
            // Any failure, such as a column that is too short, ends the animation through onDone.
            if (onDone != null) {
                onDone.run();
            }
        }
    }
}
