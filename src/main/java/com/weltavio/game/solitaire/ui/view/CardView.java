/*
 * An ImageView that also carries its type, a moving flag and the end point of its move. Callers
 * mark a move with onMoveStarted or setAnimating and give its end with setTargetPosition.
 * stopAnimation then snaps the view to that point, so the target must be set first, or the view
 * jumps to the last target or to 0,0.
 */
package com.weltavio.game.solitaire.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * The view of one card or of one pile's place. Its id is the card's or the pile's number.
 */
public class CardView extends ImageView {
    private final ViewType type;
    private boolean animating;
    private float targetX;
    private float targetY;

    public CardView(Context context, View.OnTouchListener listener, ViewType type, int index) {
        super(context);
        this.type = type;
        // getId() then gives back the card or pile number that was passed in.
        setId(index);
        setScaleType(ScaleType.FIT_XY);
        // With a null listener the view gets no touch handling.
        if (listener != null) {
            setOnTouchListener(listener);
        }
    }

    public boolean isCard() {
        return type == ViewType.CARD;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public void onMoveStarted() {
        animating = true;
    }

    public void onMoveFinished(boolean cancelled) {
        animating = false;
    }

    /**
     * Where the running move ends.
     */
    public void setTargetPosition(float x, float y) {
        targetX = x;
        targetY = y;
    }

    /**
     * Puts the view where its move ends and clears the moving flag.
     */
    public void stopAnimation() {
        clearAnimation();
        // The target is applied as translation, which is where this view's position is held, not
        // as a layout position.
        setTranslationX(targetX);
        setTranslationY(targetY);
        animating = false;
    }
}
