/*
 * Plays the board's animations for a solitaire game: dealing cards along a chosen shape, sending
 * cards off the table, sliding cards to piles, shaking, fading and flipping them, and drawing the
 * wand, score, popbox and victory effects on the activity's animationContainer. The shape builders
 * return point lists around the origin; dealCardsAnimation shifts them to the container centre and
 * hands them, with any extra card copies, to a posted DealAnimationRunnable. Three flags,
 * cardMoving, magicPlaying and victoryPlaying, plus each card view's own animating state, make up
 * isRunning, and whenFinished posts an IdleRunnable that carries this animator. Listener and
 * runnable classes of the same package receive this instance and reach private steps through the
 * static call methods.
 */
package com.weltavio.game.solitaire.ui.animation;

import static com.weltavio.game.solitaire.Game.cards;
import static com.weltavio.game.solitaire.Game.table;
import static com.weltavio.game.solitaire.Game.getPile;
import static com.weltavio.game.solitaire.cards.Card.cardHeight;
import static com.weltavio.game.solitaire.cards.Card.cardWidth;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;

import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.handlers.AnimationWaitHandler;
import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.cards.Pile;
import com.weltavio.game.solitaire.ui.theme.ThemeRenderer;
import com.weltavio.game.solitaire.ui.view.CardView;
import com.weltavio.game.solitaire.ui.view.ViewType;
import com.weltavio.solitaire.card.games.free.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Works on the static cards and table of Game and on views of one activity; Android requires view
 * changes like these to run on the thread that owns those views.
 */
public class GameAnimator {

    /**
     * Set by playVictory and cleared by stopVictory; while it is true, a further playVictory call
     * stops the effect instead of starting it again.
     */
    private boolean victoryPlaying = false;
    /**
     * Shared source for the random shape and deal choices when buildPath or dealCardsAnimation
     * receive -1.
     */
    Random random = new Random();
    GameActivity activity;

    public GameAnimator(GameActivity activity) {
        this.activity = activity;
        // The wait handler is built once here and exposed through the public handler field
        // declared further down.
        handler = new AnimationWaitHandler(activity);
    }

    /**
     * Sends every card off-screen, walking around the edges (right, bottom,
     * left, top) and starting each edge at a random offset.
     */
    public void scatterCards() {
        // Walks the four edges in order right, bottom, left, top, one card target per step; offset
        // advances by a card height on vertical edges and a card width on horizontal ones. Example
        // on a 1000-pixel-high layout with cardHeight 150: the right edge gets y = 0, 150, ...,
        // 900 (seven cards), then 1050 passes the height, offset restarts at a random value below
        // 150 and the walk moves to the bottom edge.
        Random rand = new Random();
        PointF[] ps = new PointF[cards.length];
        int offset = 0;
        int lastFacePos = 0;
        for (int i = 0; i < cards.length; i++) {
            // lastFacePos 0 to 3 picks the edge; after the top edge fills it wraps back to 0, so a
            // deck longer than one lap goes round again with new random starts.
            switch (lastFacePos) {
                case 0:
                    ps[i] = new PointF(activity.gameLayout.getWidth(), offset);
                    offset += cardHeight;
                    if (offset >= activity.gameLayout.getHeight()) {
                        offset = rand.nextInt(cardHeight);
                        lastFacePos = 1;
                    }
                    break;
                case 1:
                    ps[i] = new PointF(offset, activity.gameLayout.getHeight() + cardHeight);
                    offset += cardWidth;
                    if (offset >= activity.gameLayout.getWidth()) {
                        offset = rand.nextInt(cardWidth);
                        lastFacePos = 2;
                    }
                    break;
                case 2:
                    ps[i] = new PointF(-cardWidth, offset);
                    offset += cardHeight;
                    if (offset >= activity.gameLayout.getHeight()) {
                        offset = rand.nextInt(cardHeight);
                        lastFacePos = 3;
                    }
                    break;
                case 3:
                    ps[i] = new PointF(offset, -cardHeight);
                    offset += cardWidth;
                    if (offset >= activity.gameLayout.getWidth()) {
                        offset = rand.nextInt(cardWidth);
                        lastFacePos = 0;
                    }
                    break;
            }
        }
        // All targets are computed before any card moves. moveCard treats them as translation
        // values.
        for (int i = 0; i < cards.length; i++) {
            // Each card is turned face up before its move starts.
            cards[i].turnFaceUp();
            moveCard(cards[i], ps[i].x, ps[i].y);
        }
    }


    /**
     * Always 52 points
     */
    private List cardioidPath(int screenWidth, int screenHeight) {
        // Traces a circle of radius r, half the shorter side, from 45 to 315 degrees, leaving the
        // 90-degree wedge facing right open; indices 0 to 50 step by 270/52 degrees and index 51
        // is pinned to 315 so the arc ends exactly at the far side of the gap.
        int r = Math.min(screenWidth, screenHeight) / 2;
        List points = new ArrayList();
        // Shifting every x by (r - r cos 45°) / 2 balances the shape horizontally: with r = 400
        // the shift is about 58.6, so the leftmost point lands at -341.4 and the open ends at
        // +341.4.
        double leftShift = (r - Math.cos(Math.toRadians(45)) * r) / 2;
        for (int i = 0; i < 52; i++) {
            double angle = (i == 51) ? 315 : (i * 270.0 / 52.0 + 45.0);
            double radians = Math.toRadians(angle);
            points.add(new PointF((float) (Math.cos(radians) * r + leftShift),
                    (float) (Math.sin(radians) * r)));
        }
        return points;
    }


    /**
     * 12 points for each segement,but there are two same points for each adjacent
     * two line
     */
    private List rectanglePath(int screenWidth, int screenHeight) {
        // Corners lie half the width and a quarter of the height from the origin, visited
        // bottom-left, bottom-right, top-right, top-left with y growing downward. The result has
        // 52 points: the first corner, then per edge twelve steps whose last lands on the next
        // corner, plus that corner added again for the first three edges, so 1 + 4 × 12 + 3; the
        // last edge's final step returns to the start.
        List rlt = new ArrayList();
        /**
         * Make four vertex for rectangle
         */
        PointF[] vertexes = {new PointF(-screenWidth / 2, screenHeight / 4),
                new PointF(screenWidth / 2, screenHeight / 4),
                new PointF(screenWidth / 2, -screenHeight / 4),
                new PointF(-screenWidth / 2, -screenHeight / 4)};
        // 12 points per segment
        for (int i = 0; i < 4; i++) {
            PointF previous = vertexes[i];
            // Index 3 wraps to corner 0 so the fourth edge closes the loop.
            PointF next = vertexes[(i == 3) ? 0 : i + 1];
            // Add first vertex
            if (i == 0) {
                rlt.add(previous);
            }
            // the segment runs along the x axis
            boolean xIncreasing = (Math.abs(previous.x - next.x) > 1E-3);
            // xIncreasing is true when the two corners differ in x, that is on a horizontal edge;
            // d1 is then the signed x distance, otherwise the signed y distance. With a 1000-pixel
            // width the first edge gives d1 = 1000 and steps of about 83.3.
            float d1 = (xIncreasing ? next.x : next.y)
                    - (xIncreasing ? previous.x : previous.y);
            final int serial = 12;
            double offset = d1 / serial;
            for (int j = 0; j < serial; j++) {
                rlt.add(new PointF(
                        (float) (xIncreasing ? previous.x + (j + 1) * offset
                                : previous.x),
                        (float) (xIncreasing ? previous.y : previous.y
                                + (j + 1) * offset)));
            }
            // No need to add the last vertex
            if (i != 3) {
                rlt.add(next);
            }
        }
        return rlt;
    }

    /**
     * Get the points list for shape like "infinity".
     */
    private List infinityPath(int screenWidth, int screenHeight) {
        // edge is the radius of each loop, limited by five-sevenths of the height split four ways
        // and by half the width; for a height of 1400 and width of 1000 that is min(250, 500) =
        // 250.
        int edge = Math.min((int) (screenHeight * 5 / 7f / 4), screenWidth / 2);
        List originPoints = new ArrayList();
        // 26 points for each circle
        final int serial = 26;
        // Two full circles of 26 points each, about 13.85 degrees apart, one centred at (0, edge)
        // below the origin and one at (0, -edge) above it, so both pass through the origin;
        // together they give 52 points.
        for (int i = 0; i < serial; i++) {
            double angle = (i + 270) * 360.0 / serial;
            double radians = Math.toRadians(angle);
            originPoints.add(new PointF((float) (Math.cos(radians) * edge),
                    (float) (Math.sin(radians) * edge + edge)));
        }
        for (int i = 0; i < serial; i++) {
            double angle = (i + 90) * 360.0 / serial;
            double radians = Math.toRadians(angle);
            originPoints.add(new PointF((float) (Math.cos(radians) * edge),
                    (float) (Math.sin(radians) * edge - edge)));
        }
        return originPoints;
    }

    /**
     * Get the points list for two open loops above and below the centre.
     */
    private List spiralLoopPath(int screenWidth, int screenHeight) {
        // Uses the same loop radius as infinityPath, but each loop covers only about 300 degrees
        // in 26 steps of about 11.5 degrees, ending near 288, so it stays open; the leading minus
        // sign mirrors x.
        int edge = Math.min((int) (screenHeight * 5 / 7f / 4), screenWidth / 2);
        List originPoints = new ArrayList();
        // 26 points for each circle
        final int serial = 26;
        for (int i = 0; i < serial; i++) {
            double angle = (i * 300.0) / serial;
            double radians = Math.toRadians(angle);
            originPoints.add(new PointF(
                    0.0F - (float) (Math.cos(radians) * edge),
                    (float) (Math.sin(radians) * edge + edge)));
        }
        for (int i = 0; i < serial; i++) {
            // The upper loop runs its angle downward from 90 degrees, so it turns the opposite way
            // to the lower one; 52 points in all.
            double angle = 90 - (i * 300.0) / serial;
            double radians = Math.toRadians(angle);
            originPoints.add(new PointF(
                    0.0F - (float) (Math.cos(radians) * edge),
                    (float) (Math.sin(radians) * edge - edge)));
        }
        return originPoints;
    }

    private List buildPath(int screenWidth, int screenHeight, int subMode) {
        // subMode -1 picks one of the twelve shapes 0 to 11 at random; any other value outside 0
        // to 11 reaches the square path at the end.
        int nextInt = (subMode == -1) ? random.nextInt(12) : subMode;

        switch (nextInt) {
            case 0:
                return squarePath(screenWidth, screenHeight);
            case 1:
                return bowtieDownPath(screenWidth, screenHeight);
            case 2:
                return rectanglePath(screenWidth, screenHeight);
            case 3:
                return circlePath(screenWidth, screenHeight);
            case 4:
                // The spiral starts at radius 10 and grows 50 pixels per radian, before any
                // shrinking inside spiralPath.
                int se = 50;
                return spiralPath(screenWidth, screenHeight, 10, se);
            case 5:
                return starPoints(screenWidth, screenHeight);
            case 6:
                return trianglePath(screenWidth, screenHeight);
            case 7:
                return wavePath(screenWidth, screenHeight);
            case 8:
                return bowtieUpPath(screenWidth, screenHeight);
            case 9:
                return infinityPath(screenWidth, screenHeight);
            case 10:
                return cardioidPath(screenWidth, screenHeight);
            case 11:
                return spiralLoopPath(screenWidth, screenHeight);
        }

        return squarePath(screenWidth, screenHeight);
    }

    /**
     * 13 interpolated points for each segment
     */
    private List bowtiePath(int screenWidth, int screenHeight, boolean down) {
        // Zigzags through five vertices a quarter-width apart from -w/2 to w/2, alternating
        // between y = -h/4 and y = +h/4; down puts the first, middle and last vertices at -h/4 and
        // the other two at +h/4, and false swaps them.
        List rlt = new ArrayList();
        int r = Math.min(screenWidth, screenHeight) / 2;

        PointF[] vertexes = {
                new PointF(-screenWidth / 2,
                        down ? -screenHeight / 4 : screenHeight / 4),
                new PointF(-screenWidth / 4,
                        down ? screenHeight / 4 : -screenHeight / 4),
                new PointF(0, down ? -screenHeight / 4 : screenHeight / 4),
                new PointF(screenWidth / 4,
                        down ? screenHeight / 4 : -screenHeight / 4),
                new PointF(screenWidth / 2,
                        down ? -screenHeight / 4 : screenHeight / 4)};
        // 13 interpolated points per segment
        for (int i = 0; i < vertexes.length - 1; i++) {
            // Each of the four segments adds 13 interior points and its end vertex after the first
            // vertex is added once, giving 1 + 4 × 14 = 57 points, five more than a 52-card deck,
            // which dealCardsAnimation covers with extra card copies.
            PointF previous = vertexes[i];
            PointF next = vertexes[i + 1];
            if (i == 0) {
                rlt.add(previous);
            }
            addInterpolatedPoints(previous, next, 13, rlt);
            rlt.add(next);
        }
        return rlt;
    }

    private List wavePath(int screenWidth, int screenHeight) {
        // Polar curve ρ = r(1 + sin θ) over 52 steps of 360/52 degrees, r being a third of the
        // shorter side; ρ is 0 at 270 degrees and 2r at 90 degrees, where y grows downward. The
        // whole curve is lifted by r/2: with r = 300 the point at 90 degrees sits at y = 600 - 150
        // = 450 and the zero-radius point at y = -150.
        int r = Math.min(screenWidth, screenHeight) / 3;
        List rlt = new ArrayList();
        final int serial = 52;
        for (int i = 0; i < serial; i++) {
            double angle = i * 360.0 / serial;
            double radians = Math.toRadians(angle);
            // r means "r0*(1+sin)"
            double relativeR = r * (Math.sin(radians) + 1);
            rlt.add(new PointF((float) (relativeR * Math.cos(radians)),
                    (float) (relativeR * Math.sin(radians)) - r / 2));
        }
        return rlt;
    }

    /**
     * 52 points totally
     */
    private List circlePath(int screenWidth, int screenHeight) {
        // 52 points about 6.9 degrees apart on a circle whose radius is half the shorter side,
        // starting at the rightmost point.
        int r = Math.min(screenWidth, screenHeight) / 2;
        List rlt = new ArrayList();
        // 52 points
        final int serial = 52;
        for (int i = 0; i < serial; i++) {
            double angle = i * 360.0 / serial;
            double radians = Math.toRadians(angle);
            rlt.add(new PointF((float) (r * Math.cos(radians)),
                    (float) (r * Math.sin(radians))));
        }
        return rlt;
    }

    private List squarePath(int screenWidth, int screenHeight) {
        // Visits top-left, top-right, bottom-left, bottom-right, so the path runs along the top,
        // cuts back diagonally and runs along the bottom in a Z rather than closing a square. It
        // yields 1 + 3 × 13 = 40 points, so with a 52-card deck twelve cards get no point and
        // dealCardsAnimation parks them off-screen.
        List rlt = new ArrayList();
        // 12 interpolated points for each segment
        PointF[] vertexes = {
                new PointF(-screenWidth / 2, -screenHeight / 4),
                new PointF(screenWidth / 2, -screenHeight / 4),
                new PointF(-screenWidth / 2, screenHeight / 4),
                new PointF(screenWidth / 2, screenHeight / 4)};

        for (int i = 0; i < vertexes.length - 1; i++) {
            PointF previous = vertexes[i];
            PointF next = vertexes[i + 1];
            if (i == 0) {
                rlt.add(previous);
            }
            addInterpolatedPoints(previous, next, 12, rlt);
            rlt.add(next);
        }
        return rlt;
    }

    /**
     * There are totally 72 points, unless the spiral is shrunk and rebuilt
     */
    private List spiralPath(int screenWidth, int screenHeight, double r0,
                            double k) {
        List resultPoints = new ArrayList();
        int r = Math.min(screenWidth, screenHeight) / 2;
        // Archimedean spiral: the radius grows linearly with the angle in radians, sampled every
        // 10 degrees over two turns for 72 points. If any point before 450 degrees would pass r,
        // half the shorter side, the whole spiral is rebuilt with r0 and k both cut to
        // four-fifths; points from 450 degrees on are not checked and can lie beyond r.
        for (double angle = 0; angle < 720; angle += 10) {
            double rho = Math.PI * angle / 180;
            double radius = r0 + k * rho;
            // Worked case with r = 300 and the start 10, 50: at 340 degrees the radius is about
            // 306.7, so it restarts with 8, 40; at 420 degrees that gives about 301.2, so it
            // restarts with 6.4, 32, which stays under 300 through 440 degrees (about 252) and is
            // kept.
            if ((angle < 450) && (radius > r)) {
                return spiralPath(screenWidth, screenHeight, 4 * r0 / 5,
                        4 * k / 5);
            }
            resultPoints.add(new PointF((float) (radius * Math.cos(rho)),
                    (float) (radius * Math.sin(rho))));
        }
        return resultPoints;
    }

    private List starPoints(int screenWidth, int screenHeight) {
        int r = Math.min(screenWidth, screenHeight) / 2;

        // Five outer tips at radius r and five inner corners at r/2, alternating, tips at 18 + 72i
        // degrees and inner corners 36 degrees further on; y is negated so angles turn
        // counter-clockwise on screen, putting the tip at 90 degrees straight up.
        final int segmentCount = 5;
        PointF[] vertexes = new PointF[segmentCount * 2];

        for (int i = 0; i < segmentCount; i++) {
            double angle = i * 360.0 / segmentCount + 90.0 / segmentCount;
            double radians = Math.toRadians(angle);
            vertexes[i * 2] = new PointF((float) Math.cos(radians) * r,
                    0.0F - (float) Math.sin(radians) * r);

            angle = i * 360.0 / segmentCount + 90.0 / segmentCount
                    + 360.0 / segmentCount / 2;
            radians = Math.toRadians(angle);
            vertexes[i * 2 + 1] = new PointF(
                    (float) Math.cos(radians) * (r / 2),
                    0.0F - (float) Math.sin(radians) * (r / 2));

        }

        List rlt = new ArrayList();

        // Each of the ten vertices is added followed by four points toward the next, wrapping from
        // the last back to the first, so the star has 10 × 5 = 50 points.
        for (int i = 0; i < vertexes.length; i++) {
            PointF previous = vertexes[i];
            PointF next = vertexes[(i < vertexes.length - 1) ? i + 1 : 0];

            rlt.add(previous);
            addInterpolatedPoints(previous, next, 4, rlt);
        }
        return rlt;
    }

    private List bowtieUpPath(int screenWidth, int screenHeight) {
        return bowtiePath(screenWidth, screenHeight, false);
    }

    private List bowtieDownPath(int screenWidth, int screenHeight) {
        return bowtiePath(screenWidth, screenHeight, true);
    }

    private List trianglePath(int screenWidth, int screenHeight) {
        // Vertices at 90, 210 and 330 degrees on radius r, half the shorter side, with y negated
        // so the first is straight up at (0, -r); each vertex plus 16 points toward the next gives
        // 3 × 17 = 51 points.
        int r = Math.min(screenWidth, screenHeight) / 2;
        final int segmentCount = 3;
        PointF[] vertexes = new PointF[segmentCount];
        for (int i = 0; i < vertexes.length; i++) {
            double angle = i * 360 / segmentCount + 90.0;
            double radians = Math.toRadians(angle);
            vertexes[i] = new PointF((float) Math.cos(radians) * r,
                    0.0F - (float) Math.sin(radians) * r);
        }
        List rlt = new ArrayList();
        for (int i = 0; i < vertexes.length; i++) {
            PointF previous = vertexes[i];
            PointF next = vertexes[(i < vertexes.length - 1) ? i + 1 : 0];
            rlt.add(previous);
            addInterpolatedPoints(previous, next, 16, rlt);
        }
        return rlt;
    }

    private void addInterpolatedPoints(PointF from, PointF to,
                                       int serialCount, List rlt) {
        // Adds serialCount points evenly spaced strictly between from and to, neither end
        // included, the spacing being the segment length over serialCount + 1. Example: from (0,
        // 0) to (-30, 40) with 4 points has length 50 and spacing 10.
        double len = Math.sqrt(Math.pow(from.x - to.x, 2)
                + Math.pow(from.y - to.y, 2));

        double offset = len / (serialCount + 1);

        double angle;
        if (Math.abs(to.x - from.x) < 1E-5) {
            angle = 90.0;
        } else {
            angle = Math.atan((to.y - from.y) / (to.x - from.x));
        }
        // The angle is kept unsigned and the signs of xAdd and yAdd below choose the direction of
        // travel. In the example atan(40 / -30) is made positive, about 0.927 radians, and since
        // xAdd < 0 and yAdd > 0 the first point is (0 - 6, 0 + 8) = (-6, 8).
        if (angle < 0) {
            angle = 0 - angle;
        }

        double xAdd = to.x - from.x;
        double yAdd = to.y - from.y;

        for (int i = 1; i < serialCount + 1; i++) {
            double subLen = offset * i;

            double xs = Math.cos(angle) * subLen;
            double ys = Math.sin(angle) * subLen;
            PointF point = new PointF();
            if ((xAdd > 0) && (yAdd > 0)) {
                point.set((float) (from.x + xs), (float) (from.y + ys));
            } else if ((xAdd < 0) && (yAdd > 0)) {
                point.set((float) (from.x - xs), (float) (from.y + ys));
            } else if ((xAdd < 0) && (yAdd < 0)) {
                point.set((float) (from.x - xs), (float) (from.y - ys));
            } else {
                point.set((float) (from.x + xs), (float) (from.y - ys));
            }
            rlt.add(point);
        }
    }

    public void prepareCardMove(Card card) {
        // Marks a move as running for isRunning and isCardMoving, then posts a
        // CardMoveStartRunnable with the card's starting screen x and the time of this call.
        cardMoving = true;
        final float fx = card.getScreenX();
        final long start = System.currentTimeMillis();
        activity.animationContainer.post(new CardMoveStartRunnable(this, card, fx, start));
    }

    /**
     * The card can be animated to the specified position.
     *
     * @param card    the card.
     * @param targetX the destination x-position.
     * @param targetY the destination y-position.
     */
    public void moveCard(final Card card, float targetX, float targetY) {
        final CardView view = card.view;
        // Calc animation duration according to the distance.
        int d = (int) Math.sqrt(Math.pow(targetX - view.getX(), 2)
                + Math.pow(targetY - view.getY(), 2));

        // The distance is measured from the view's current position, while the animation runs its
        // translation from the current translation values to the target.
        float a = view.getTranslationX();
        ObjectAnimator oax;
        ObjectAnimator oay;
        oax = ObjectAnimator.ofFloat(view, "translationX", a, targetX);
        float b = view.getTranslationY();
        oay = ObjectAnimator.ofFloat(view, "translationY", b, targetY);

        int scaledDistance = d * 100;
        try {
            // The duration is 100 ms per card width of distance, in integer arithmetic: 300 pixels
            // at card width 100 gives 300 ms. A card width of 0 throws ArithmeticException, and
            // both axes then fall back to 200 ms.
            long duration = scaledDistance / Card.cardWidth;
            oax.setDuration(duration);
            oay.setDuration(duration);
        } catch (ArithmeticException e) {
            oax.setDuration(200);
            oay.setDuration(200);
            Log.e("Animate moveCard()", e.toString());
        }

        // Only the x animator gets the end listener; both axes share one duration, so its end also
        // marks the end of the y move.
        oax.addListener(new MoveEndListener(this, view));
        // The target is stored on the view before the animators start.
        view.setTargetPosition(targetX, targetY);
        oax.start();
        oay.start();
    }

    /**
     * Animate moving card to target card pile with duration only related to the
     * moving distance.
     */
    public void moveCardToPile(Card card, int toIndex, Pile targetPile) {
        // Raising the view first keeps the moving card drawn above the cards it passes; its
        // position is saved before anything changes.
        card.view.bringToFront();
        card.savePosition();

        PointF pos = targetPile.getCardPosition(toIndex);

        // Distance is taken between the card's screen position and the slot the target pile
        // reports for toIndex.
        float distX = pos.x - card.getScreenX();
        float distY = pos.y - card.getScreenY();
        int d = (int) Math.sqrt(distX * distX + distY * distY);

        ObjectAnimator oax;
        ObjectAnimator oay;
        float a = card.view.getTranslationX();
        oax = ObjectAnimator.ofFloat(card.view, "translationX", a, pos.x);
        float b = card.view.getTranslationY();
        oay = ObjectAnimator.ofFloat(card.view, "translationY", b, pos.y);
        int scaledDistance = d * 100;
        try {
            // Twice as fast as moveCard: the integer d × 100 / cardWidth is halved, so 400 pixels
            // at card width 100 takes 200 ms, while 200 pixels would give 100 ms and is raised to
            // the 150 ms floor. A zero card width lands in the catch and also uses 150 ms.
            long duration = (long) (scaledDistance / Card.cardWidth / 2.0F);
            // Animation needs at least 150ms
            oax.setDuration((duration < 150L) ? 150L : duration);
            oay.setDuration((duration < 150L) ? 150L : duration);
        } catch (ArithmeticException e) {
            oax.setDuration(150L);
            oay.setDuration(150L);
            Log.e("Animate moveCard()", e.toString());
        }

        // CardMoveListener receives the target pile and index along with the card.
        oax.addListener(new CardMoveListener(this, card, targetPile, toIndex));
        oax.start();
        oay.start();
    }

    final void autoComplete(Runnable endRunnable) {
        try {
            // Usable width and height are the container size less one card.
            int screenW = activity.animationContainer.getWidth() - cardWidth;
            int screenH = activity.animationContainer.getHeight() - cardHeight;
            int[] foundationIDs = table.getFoundationIds();
            Pile originalPile = getPile(foundationIDs[0]);
            // Cards fly right when the first foundation sits left of the middle of the reduced
            // width, and left otherwise.
            float originalPileX = originalPile.getX();
            // Whether the first foundation lies in the left half of the screen.
            boolean toRight = originalPileX < (screenW / 2);

            // isWin stays true only if the pile of every card is complete; the loop stops at the
            // first card whose pile is not.
            boolean isWin = true;
            for (int i = 0; i < cards.length; i++) {

                if (!table.isComplete(cards[i].getPileId())) {
                    isWin = false;

                    break;
                }
            }

            if (!isWin) {
                // Otherwise every card is forced face up onto the foundation for its suit, found
                // at foundationIDs[suitId - 1], so suit ids count from 1; each card takes the
                // pile's coordinates, leaves its old pile and is added to the new one.
                for (int i = 0; i < cards.length; i++) {
                    final Pile pile = getPile(foundationIDs[cards[i]
                            .getSuitId() - 1]);
                    cards[i].turnFaceUp();
                    cards[i].setX(pile.getX());
                    cards[i].setY(pile.getY());
                    cards[i].removeFromPile();
                    pile.addCard(cards[i], false);
                }
            }

            // Horizontal speed and gravity share the direction sign: a wider-than-tall area uses
            // 24 and 0.4, otherwise 12 and 0.2. A taller-than-wide area allows bounceLimit 2 and
            // any other shape 1, so a square area gets 1.
            double vX = toRight ? ((screenW > screenH) ? 24 : 12)
                    : ((screenW > screenH) ? -24 : -12);
            boolean bounce = false;
            double g = toRight ? ((screenW > screenH) ? 0.4 : 0.2)
                    : ((screenW > screenH) ? -0.4 : -0.2);
            double bounceLimit = (screenW < screenH) ? 2 : 1;
            Pile pile;

            ArrayList<ArrayList<FlyingCard>> flys = new ArrayList<ArrayList<FlyingCard>>();
            // One list per foundation, holding its cards from the top of the pile down; each
            // starts with vel 20, its pile's y as base and the shared horizontal speed.
            for (int i = 0; i < foundationIDs.length; i++) {
                ArrayList<FlyingCard> li = new ArrayList<FlyingCard>();
                pile = getPile(foundationIDs[i]);

                for (int j = pile.cards.size() - 1; j >= 0; j--) {
                    FlyingCard fCard = new FlyingCard(this);
                    fCard.card = pile.cards.get(j);
                    fCard.vel = 20.0;
                    fCard.base = pile.getY();
                    fCard.speedX = vX;
                    li.add(fCard);
                }
                flys.add(li);
            }

            // The flight runs as a posted FlyAnimationRunnable holding all lists and physics
            // values; bounce starts false.
            activity.animationContainer.post(new FlyAnimationRunnable(this, flys, g,
                    toRight, screenH, bounce, bounceLimit, endRunnable));
        } catch (Exception e) {
            // On any failure, skip straight to the continuation.
            if (endRunnable != null) {
                endRunnable.run();
            }
        }
    }

    /**
     * Animate card position after some time beyond the last animation.
     *
     * @param delay        the time will be delaid.
     * @param continuation the code do behind dealing animation.
     */
    public void dealCardsAnimation(long delay, final Runnable continuation, int mode) {
        // mode -1 draws 0 to 12; 12 skips the deal animation and posts a ContinueRunnable after
        // 200 ms, other values go to buildPath, where unknown ones become the square path.
        int randomAnimationSub = (mode == -1) ? random.nextInt(13) : mode;

        if (randomAnimationSub == 12) {
            activity.animationContainer.postDelayed(new ContinueRunnable(this, continuation), 200L);
            return;
        }
        // Shapes are built for the container less one card around the origin, then each point is
        // shifted by half the container size so the shape sits at the container centre.
        List originPoints = buildPath(activity.animationContainer.getWidth() - cardWidth,
                activity.animationContainer.getHeight() - cardHeight, randomAnimationSub);

        for (int i = 0; i < originPoints.size(); i++) {
            PointF point = (PointF) originPoints.get(i);
            point.set((float) (point.x + activity.animationContainer.getWidth() / 2),
                    (float) (point.y + activity.animationContainer.getHeight() / 2));
        }
        final long startTime = System.currentTimeMillis();

        ArrayList moreCards = new ArrayList();
        // With no more points than cards, the cards without a point are parked at x = -2 ×
        // cardWidth, out of sight to the left; the 40-point square path leaves 12 parked.
        if (originPoints.size() <= cards.length) {
            for (int i = originPoints.size(); i < cards.length; i++) {
                cards[i].setX(0 - cardWidth * 2);
            }
        } else {
            // With more points, temporary copies are made, cycling through the deck's ids by index
            // modulo the deck size, given their own CardView in gameLayout and parked off-screen;
            // the 57-point bowtie adds copies of the first five cards.
            for (int i = 0; i < originPoints.size() - cards.length; i++) {
                Card cc = new Card(cards[i % cards.length].getId());
                cc.view = new CardView(activity, null, ViewType.CARD, i
                        % cards.length);

                activity.gameLayout.addView(cc.view);
                moreCards.add(cc);
                cc.setX(0 - cardWidth * 2);
            }
        }

        // Points, copies, start time, delay and continuation all go to one DealAnimationRunnable
        // posted on the container.
        final Runnable dealAnimationRunnable = new DealAnimationRunnable(this, originPoints, moreCards,
                startTime, delay, continuation);
        activity.animationContainer.post(dealAnimationRunnable);
    }

    /**
     * Raised by prepareCardMove and read by isRunning and isCardMoving; package-visible, so other
     * classes of this package can change it.
     */
    boolean cardMoving = false;

    /**
     * @return true if at least on card is animating.
     */
    public boolean isAnyCardAnimating() {
        // Returns at the first card whose view reports an animation; an empty deck gives false.
        for (Card card : cards) {
            if (card.view.isAnimating()) {
                return true;
            }
        }

        return false;
    }

    /**
     * @return true while a card moves or the wand or victory effect plays.
     */
    public boolean isRunning() {
        // The three flags are checked before the scan over all card views, which only runs when
        // none is set.
        return cardMoving || magicPlaying || victoryPlaying || isAnyCardAnimating();
    }

    /**
     * Runs the runnable on the main thread once nothing is running.
     */
    public void whenFinished(Runnable runnable) {
        // Posts an IdleRunnable with this animator and the runnable to the container's message
        // queue, which Android runs on the main thread.
        activity.animationContainer.post(new IdleRunnable(this, runnable));
    }

    /**
     * Reports a card move: the card slides to (x, y).
     */
    public void onCardMoved(Card card, float x, float y) {
        card.animateMove(x, y);
    }

    /**
     * Shakes the card sideways after an illegal move.
     */
    public void shake(Card card) {
        // Offsets the view from 0 to a tenth of a card width; CycleInterpolator(3) turns that into
        // three back-and-forth swings over 300 ms. With card width 100 the swing is 10 pixels.
        TranslateAnimation shakeAnimation = new TranslateAnimation(0, cardWidth / 10, 0, 0);
        shakeAnimation.setInterpolator(new CycleInterpolator(3));
        shakeAnimation.setDuration(300);
        card.view.startAnimation(shakeAnimation);
    }

    /**
     * Stop all running card animations.
     */
    public void finish() {
        for (Card card : cards) {
            // Calls stopAnimation on every card view; flags such as cardMoving are left as they
            // are.
            card.view.stopAnimation();
        }
    }

    /**
     * Play the magic wand effect.
     */
    public void playMagicWand(float onScreenX, float onScreenY,
                                java.lang.Runnable continuation) {
        // A call while a wand effect is marked playing is dropped, and its continuation is not
        // run.
        if (magicPlaying) {

            return;
        }
        magicPlaying = true;

        ImageView view = new ImageView(activity);
        view.setImageResource(R.drawable.icon_magic2);
        Drawable drawable = view.getDrawable();
        // The icon is drawn at twice its intrinsic size. Its left edge goes to onScreenX +
        // cardWidth - width / 2, so with card width 100 and a doubled width of 80 it is 60 pixels
        // right of the card's x; its bottom lines up with the card's bottom.
        int width = 2 * drawable.getIntrinsicWidth();
        int height = 2 * drawable.getIntrinsicHeight();
        LayoutParams params = new LayoutParams(width, height);
        params.leftMargin = (int) onScreenX + (cardWidth - width) + width / 2;
        params.topMargin = (int) (onScreenY + (cardHeight - height));

        activity.animationContainer.addView(view, params);
        // Three steps share one listener, the array of all steps and a one-element index holder,
        // all given to MagicEffectListener: grow in 200 ms, tilt to -45 degrees in 400 ms, tilt
        // back in 400 ms, each pivoting on the icon's bottom centre. Only the first step is
        // started here.
        final Animation[] animations = new Animation[3];
        final int[] animationIndex = {0};

        Animation.AnimationListener listener = new MagicEffectListener(this, view, animationIndex, animations, continuation);

        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
                width / 2, height);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setAnimationListener(listener);

        animations[0] = scaleAnimation;
        RotateAnimation rotateAnimation = new RotateAnimation(0, -45,
                width / 2, height);
        rotateAnimation.setInterpolator(new AccelerateInterpolator());
        rotateAnimation.setDuration(400);
        rotateAnimation.setAnimationListener(listener);
        // Fill-after keeps the tilt once the rotation ends.
        rotateAnimation.setFillAfter(true);
        animations[1] = rotateAnimation;
        RotateAnimation rotateAnimation2 = new RotateAnimation(-45, 0,
                width / 2, height);
        rotateAnimation2.setInterpolator(new DecelerateInterpolator());
        rotateAnimation2.setDuration(400);
        rotateAnimation2.setAnimationListener(listener);
        rotateAnimation2.setFillAfter(true);
        animations[2] = rotateAnimation2;
        view.startAnimation(animations[0]);
    }

    /**
     * Created on the first showPopbox and reused afterwards.
     */
    ImageView popboxView = null;

    public void removePopbox() {
        activity.animationContainer.removeView(popboxView);
    }

    /**
     * Show popbox view
     *
     * @param columnId
     */
    public void showPopbox(int columnId) {
        if (popboxView == null) {
            popboxView = new ImageView(activity);
            popboxView.setImageResource(R.drawable.popbox_disappear);
        }
        // Removing before adding matters because Android refuses to add a view that still has a
        // parent; the popbox is then centred at its natural size.
        removePopbox();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        activity.animationContainer.addView(popboxView, params);
    }

    /**
     * Animation for the score change floating up from a card
     */
    public void onCardDropped(long scoreChanged, int cardScreenX,
                               int cardScreenY) {
        ImageView view = new ImageView(activity);
        // Chooses the image by threshold from the top: 12 shows the +10 image, 7 the +5 image, -7
        // the -10 image, and anything below -10 the -15 image.
        view.setImageResource((scoreChanged >= 15) ? R.drawable.animation_score_15
                : (scoreChanged >= 10) ? R.drawable.animation_score_10
                : (scoreChanged >= 5) ? R.drawable.animation_score_5
                : (scoreChanged >= -5) ? R.drawable.animation_score_minus_5
                : (scoreChanged >= -10) ? R.drawable.animation_score_minus_10
                : R.drawable.animation_score_minus_15);
        Drawable drawable = view.getDrawable();
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        LayoutParams params = new LayoutParams(width, height);
        // Centred horizontally on the card, with its top at the card's bottom less two-thirds of
        // the image height.
        params.leftMargin = cardScreenX + (cardWidth - width) / 2;
        params.topMargin = cardScreenY + (cardHeight - height * 2 / 3);

        activity.animationContainer.addView(view, params);

        // Rises by cardHeight - height / 3 over 600 ms at a steady rate; ScoreFloatEndListener is
        // given the view.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                0, 0 - cardHeight + height / 3);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setDuration(600);
        translateAnimation.setAnimationListener(new ScoreFloatEndListener(this, view));

        // The animation is attached with setAnimation and then started explicitly.
        view.setAnimation(translateAnimation);
        translateAnimation.start();
    }

    public void placeCard(Card card, float screenX, float screenY) {
        card.moveTo(screenX, screenY);
    }

    /**
     * Guards playMagicWand against overlapping runs.
     */
    boolean magicPlaying = false;
    /**
     * Created in the constructor for this activity.
     */
    public AnimationWaitHandler handler;

    private void fadeInCard(Card card) {
        // Loads the card_fade_in resource; CardFadeInListener gets this animator and the card.
        Animation fadeInAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                R.anim.card_fade_in);
        fadeInAnimation.setAnimationListener(new CardFadeInListener(this, card));
        card.view.startAnimation(fadeInAnimation);
    }

    /**
     * Show animation for card that fades out
     *
     * @param card
     */
    void fadeOutCard(Card card) {
        // Package-visible so callFadeOutCard can reach it; CardFadeOutListener gets this animator
        // and the card.
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(
                activity.getApplicationContext(), R.anim.card_fade_out);
        fadeOutAnimation.setAnimationListener(new CardFadeOutListener(this, card));
        card.view.startAnimation(fadeOutAnimation);
    }

    /**
     * Fade in the button
     */
    public void fadeInButton() {
        // Starts the button_fade_in animation on the activity's auto-complete button, with a
        // ButtonFadeInListener for this animator.
        Animation fadeInAnimation = AnimationUtils
                .loadAnimation(activity.getApplicationContext(),
                        R.anim.button_fade_in);
        fadeInAnimation.setAnimationListener(new ButtonFadeInListener(this));
        activity.autoCompleteButton.startAnimation(fadeInAnimation);
    }

    private void animateCardFromMiddle(final Card card, boolean faceUp) {
        // The inflated card_from_middle resource is cast to AnimatorSet, so its root must be a
        // set; faceUp and the card go to the listener.
        AnimatorSet animator = (AnimatorSet) AnimatorInflater
                .loadAnimator(activity, R.animator.card_from_middle);
        animator.addListener(new CardFromMiddleListener(this, faceUp, card));
        animator.setTarget(card.view);
        animator.start();
    }

    // Entry points for the listener classes of this package to the private steps.
    static void callFadeOutCard(GameAnimator animator, Card card) {
        animator.fadeOutCard(card);
    }

    static void callAnimateCardFromMiddle(GameAnimator animator, Card card, boolean faceUp) {
        animator.animateCardFromMiddle(card, faceUp);
    }

    static void callHideVictoryIcon(GameAnimator animator, Runnable callback) {
        animator.hideVictoryIcon(callback);
    }

    static void callFadeInCard(GameAnimator animator, Card card) {
        animator.fadeInCard(card);
    }

    public void onFaceToggled(final Card card, final boolean faceUp) {
        // Starts the card_to_middle animator set on the card view; the card and the requested face
        // go to CardToMiddleListener.
        AnimatorSet animator = (AnimatorSet) AnimatorInflater
                .loadAnimator(activity, R.animator.card_to_middle);
        animator.addListener(new CardToMiddleListener(this, card, faceUp));

        animator.setTarget(card.view);
        animator.start();
    }

    void hideVictoryIcon(final Runnable callback) {
        // Looks for the child tagged the way showVictoryIcon tags it, ignoring case. The variable
        // keeps the last child looked at, so it is null only when the container has no children,
        // and then the callback runs at once.
        View victoryIconView = null;
        for (int i = 0; i < activity.animationContainer.getChildCount(); i++) {
            victoryIconView = activity.animationContainer.getChildAt(i);
            Object tag = victoryIconView.getTag();
            if ((tag instanceof String)
                    && "victorIconView".equalsIgnoreCase((String) tag)) {
                break;
            }
        }
        if (victoryIconView == null) {
            callback.run();
            return;
        }
        ImageView imageView = (ImageView) victoryIconView;
        // The icon grows from 1 to 1.6 around its centre in 80 ms; ScaleDownListener gets the
        // view, its pivot and the callback.
        imageView.setImageResource(R.drawable.victory_icon);
        Drawable drawable = imageView.getDrawable();
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.6f, 1, 1.6f,
                width / 2, height / 2);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setDuration(80);
        scaleAnimation
                .setAnimationListener(new ScaleDownListener(this, imageView,
                        width / 2, height / 2, callback));
        imageView.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    public boolean isCardMoving() {
        return cardMoving;
    }

    private void showVictoryIcon(final Runnable callback) {
        ImageView imageView = new ImageView(activity);
        // This tag is what hideVictoryIcon searches for.
        imageView.setTag("victorIconView");
        imageView.setImageResource(R.drawable.victory_icon);
        Drawable drawable = imageView.getDrawable();
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        android.widget.FrameLayout.LayoutParams params = new LayoutParams(
                width, height);
        // Centred in the container at intrinsic size, then scaled from nothing to 1.6 times around
        // its centre in 200 ms, with ScaleUpListener holding the callback.
        params.leftMargin = (activity.animationContainer.getWidth() - width) / 2;
        params.topMargin = (activity.animationContainer.getHeight() - height) / 2;
        activity.animationContainer.addView(imageView, params);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.6f, 0, 1.6f,
                width / 2, height / 2);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setDuration(200);
        scaleAnimation
                .setAnimationListener(new ScaleUpListener(this, imageView,
                        width / 2, height / 2, callback));
        imageView.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    public void playVictory(Runnable continuation) {
        // Calling while the effect plays stops it instead, and that call's continuation is not
        // run.
        if (victoryPlaying) {
            stopVictory();
            return;
        }
        victoryPlaying = true;
        showVictoryLight();
        // The continuation is wrapped in a DelayedRunnable that becomes the icon's callback; the
        // light is added to the container before the icon, so it is drawn beneath it.
        DelayedRunnable runnable = new DelayedRunnable(this, continuation);

        showVictoryIcon(runnable);
    }

    public void stopVictory() {
        if (victoryPlaying) {
            victoryPlaying = false;

            // Clears each child's animation, then removes every child of the container, including
            // any popbox, score or wand views, not just the victory ones.
            for (int i = 0; i < activity.animationContainer.getChildCount(); i++) {
                View view = activity.animationContainer.getChildAt(i);
                if (view != null) {
                    view.clearAnimation();
                }
            }
            activity.animationContainer.removeAllViews();
        }
    }

    private void showVictoryLight() {
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.drawable.victory_light);
        int width = activity.animationContainer.getWidth();
        int height = activity.animationContainer.getHeight();
        // min ends up as the larger side: width, replaced by height when height is bigger. The
        // light is a square of that side centred by a negative margin; 1080 × 1920 gives side 1920
        // and left margin (1080 - 1920) / 2 = -420, so it covers the whole container.
        int min = width;
        android.widget.FrameLayout.LayoutParams params = new LayoutParams(
                width, height);
        if (width < height) {
            min = height;
            params.topMargin = 0;
            params.leftMargin = (width - min) / 2;
        } else {
            params.leftMargin = 0;
            params.topMargin = (height - min) / 2;
        }
        params.width = min;
        params.height = min;
        activity.animationContainer.addView(imageView, params);
        // Rotate 360 in 600ms
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, min / 2,
                min / 2);
        // One turn every 600 ms, restarting without end; VictoryLightListener is attached to it.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(600);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setAnimationListener(new VictoryLightListener(this));
        imageView.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    final void showWinEffect(java.lang.Runnable continuation) {
        // The renderer is sized to the container before the view is built.
        ThemeRenderer renderer = new ThemeRenderer();
        renderer.init(activity, activity.animationContainer.getWidth(),
                activity.animationContainer.getHeight());

        // The one-element array goes to AnimationView before its slot holds anything and is filled
        // with that view straight after, so the view can be reached through the array.
        View[] views = new View[1];
        views[0] = new AnimationView(this, activity, views, renderer, continuation);
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        activity.animationContainer.addView(views[0], params);
        // The centre is set after the view joins the container, and invalidate asks for a first
        // draw.
        renderer.setCenter(activity.animationContainer.getWidth() / 2,
                activity.animationContainer.getHeight() / 2);
        View view = views[0];
        view.invalidate();

    }
}
