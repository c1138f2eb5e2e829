/*
 * Models one playing card: suit and rank derived from an id, a face-up flag, its pile, a saved
 * screen position and a score waiting to be shown when a move ends, all reflected on its CardView.
 * Static members hold the shared card size, back bitmap and a 52-entry face table, and redraw
 * every card in Game.cards when faces or the back change. Moves go through animateMove, which runs
 * paired X and Y translation animators and reports the end through CardMoveListener. flipAndScore
 * pairs a face change with score and history updates.
 */
package com.weltavio.game.solitaire.cards;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.Log;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.ui.view.CardView;

import java.util.ArrayList;
import java.util.List;

public class Card
{
    public static int cardWidth;
    public static int cardHeight;
    public static Bitmap cardBack;
    /**
     * Slot 13 * s + r holds getFace(r, s), filled by refreshFaceBitmaps and read by showFace.
     */
    private static Bitmap[] faceBitmaps = new Bitmap[52];

    public CardView view;
    private PointF position = new PointF();
    private Pile pile;
    public boolean faceUp;
    private int pendingScore = 0;
    private final float scale = 2.0f;
    private int id;
    private int suitId;
    private int rank;
    public String suitName;
    private ObjectAnimator animatorX;
    private ObjectAnimator animatorY;

    public Card(int id)
    {
        this.id = id;
        // Ids past 51 wrap with % 52, so several decks share one face set; id 66 gives suit slot
        // 14 / 13 = 1 and rank 66 % 13 + 1 = 2.
        suitId = Game.table.suitValues[(id % 52) / 13];
        rank = (id % 13) + 1;
        suitName = Game.table.suitNames[(id % 52) / 13];
    }

    public static void refreshFaceBitmaps()
    {
        // Each pass fills one rank for all four suits; face-up cards are then redrawn so a new
        // face set shows at once, while face-down cards keep the back.
        for (int rank = 0; rank < 13; rank++)
        {
            faceBitmaps[rank] = Game.cardImages.getFace(rank, 0);
            faceBitmaps[rank + 13] = Game.cardImages.getFace(rank, 1);
            faceBitmaps[rank + 26] = Game.cardImages.getFace(rank, 2);
            faceBitmaps[rank + 39] = Game.cardImages.getFace(rank, 3);
        }
        if (Game.cards != null)
        {
            for (Card card : Game.cards)
            {
                if (card.isFaceUp())
                {
                    card.showFace();
                }
            }
        }
    }

    public static void loadBackBitmap()
    {
        int backIndex = Game.settings.getCardBackIndex();
        // A back index of -999 reads the back from the file at cardBackImagePath instead of the
        // built-in set.
        if (backIndex == -999) cardBack = BitmapFactory.decodeFile(AppKeys.cardBackImagePath);
        else
        {
            // An out-of-range back index falls back to the first back
            if (backIndex >= 17)
            {
                // The reset is saved so later loads start from the valid index.
                backIndex = 0;
                Game.settings.setCardBackIndex(backIndex);
            }
            cardBack = Game.cardImages.getBack(backIndex, 0);
        }
        if (Game.cards != null)
        {
            for (Card card : Game.cards)
            {
                if (!card.isFaceUp())
                {
                    card.showBack();
                }
            }
        }
    }

    public static void saveFaceUpStates()
    {
        // One entry per card, 1 for face up and 0 for face down, in Game.cards order.
        List<Integer> faceStates = new ArrayList<>(Game.cards.length);
        for (Card card : Game.cards)
        {
            faceStates.add(card.faceUp ? 1 : 0);
        }
        Game.settings.saveFaceUpStates(faceStates);
    }

    public static void restoreFaceUpStates()
    {
        // Restore each card's face-up state from the saved list
        List<Integer> upStates = Game.settings.loadFaceUpStates();
        for (int i = 0; i < Game.cards.length; i++)
        {
            // The saved list must have at least Game.cards.length entries in the same order as when
            // it was saved.
            if (upStates.get(i) == 1)
            {
                Game.cards[i].turnFaceUp();
            }
            else
            {
                Game.cards[i].turnFaceDown();
            }
        }
    }

    public void clearPendingScore()
    {
        setPendingScore(0);
    }

    public void setX(float x)
    {
        view.setX(x);
    }

    public void moveTo(float x, float y)
    {
        // A card already at the target starts no animation.
        if (view.getX() != x || view.getY() != y)
        {
            Game.animator.onCardMoved(this, x, y);
        }
    }

    public void setPendingScore(int score)
    {
        this.pendingScore = score;
    }

    public boolean canPlaceOn(Pile pile)
    {
        // Free-move mode accepts every drop
        if (Game.settings.isFreeMoveEnabled())
            return true;
        // A face-down card, or a drop onto a pile whose top card is face down, is refused unless
        // the table is busy; any drop must also pass isValidMove.
        return !((!isFaceUp() || pile.size() != 0 && !pile.getTopCard().isFaceUp()) && !Game.table.isBusy())
                && Game.table.isValidMove(pile, this);
    }

    public void setY(float y)
    {
        view.setY(y);
    }

    public void placeOnTop(float x, float y)
    {
        view.bringToFront();
        view.setX(x);
        view.setY(y);
    }

    public boolean isAcceptable(Pile pile)
    {
        // Unlike canPlaceOn, this ignores free-move mode and face state but also requires the pile
        // to accept cards.
        return Game.table.isValidMove(pile, this) && pile.acceptsCards();
    }

    public void animateMove(float x, float y)
    {
        // Animators are created on the first move and reused; a running move is cancelled and
        // restarted from the view's current translation.
        if (animatorX == null)
        {
            animatorX = ObjectAnimator.ofFloat(this.view, "translationX", this.view.getTranslationX(), x);
            animatorY = ObjectAnimator.ofFloat(this.view, "translationY", this.view.getTranslationY(), y);
        }
        else
        {
            if (animatorX.isRunning()) animatorX.cancel();
            if (animatorY.isRunning()) animatorY.cancel();
            animatorX.setTarget(this.view);
            animatorY.setTarget(this.view);
            animatorX.setFloatValues(this.view.getTranslationX(), x);
            animatorY.setFloatValues(this.view.getTranslationY(), y);
        }
        // Duration grows with distance: a 1000 px move with cardWidth 100 gives 1000 * 100 / 100 /
        // 2 = 500 ms, with 150 ms as the floor. The integer division throws ArithmeticException
        // while cardWidth is 0, and the catch then uses 150 ms.
        int distance_factor = (int) Math.sqrt(Math.pow((x - this.view.getX()), 2) + Math.pow((y - this.view.getY()), 2)) * 100;
        long time;
        try
        {
            time = (long) (distance_factor / Card.cardWidth / 2.0f);
            animatorX.setDuration(time >= 150 ? time : 150);
            animatorY.setDuration(time >= 150 ? time : 150);
        }
        catch (ArithmeticException e)
        {
            animatorX.setDuration(150);
            animatorY.setDuration(150);
            Log.e("Animate moveCard()", e.toString());
        }
        // Drop the listener of an earlier move so only this move's target is reported
        animatorX.removeAllListeners();
        animatorX.addListener(new CardMoveListener(this, x, y));
        this.view.setTargetPosition(x, y);
        animatorX.start();
        animatorY.start();
    }

    public void setPile(Pile pile)
    {
        this.pile = pile;
    }

    public void showFace()
    {
        // Assumes suitId 1 to 4 and rank 1 to 13; suitId 2, rank 5 reads slot 17, filled by
        // getFace(4, 1).
        view.setImageBitmap(faceBitmaps[((suitId - 1) * 13) + rank - 1]);
    }

    public void showBack()
    {
        view.setImageBitmap(cardBack);
    }

    /**
     * restorePosition puts back exactly these coordinates, without animation.
     */
    public void savePosition()
    {
        position.x = view.getX();
        position.y = view.getY();
    }

    public void restorePosition()
    {
        view.setX(position.x);
        view.setY(position.y);
    }

    public void turnFaceUp()
    {
        faceUp = true;
        showFace();
    }

    public void turnFaceDown()
    {
        faceUp = false;
        showBack();
    }

    /**
     * Redraws at once and leaves the score untouched, unlike flipAndScore.
     */
    public void toggleFace()
    {
        if (isFaceUp()) turnFaceDown();
        else turnFaceUp();
    }

    /**
     * Only the flag changes here; redrawing is left to Game.animator.onFaceToggled. Turning up
     * adds score and updates history, turning down only subtracts score.
     */
    public void flipAndScore()
    {
        if (isFaceUp())
        {
            faceUp = false;
            Game.scores.subtractScore(this, getPile());
        }
        else
        {
            faceUp = true;
            Game.scores.addScore(this, getPile());
            Game.history.updateCard(this);
        }
        Game.animator.onFaceToggled(this, faceUp);
    }

    public int getSuitId()
    {
        return suitId;
    }

    public boolean isTop()
    {
        return getPile().getTopCard() == this;
    }

    public boolean isFirst()
    {
        return getPile().get(0) == this;
    }

    public int getPileIndex()
    {
        return getPile().indexOf(this);
    }

    public boolean isFaceUp()
    {
        return faceUp;
    }

    public int getId()
    {
        return id;
    }

    public int getRank()
    {
        return rank;
    }

    public Pile getPile()
    {
        return pile;
    }

    public float getScreenX()
    {
        return view.getX();
    }

    public float getScreenY()
    {
        return view.getY();
    }

    public int getPileId()
    {
        return pile.getId();
    }

    /**
     * Clearing pile keeps getPile from returning the old pile; a card with no pile is left as is.
     */
    public void removeFromPile()
    {
        if (pile != null)
        {
            pile.removeCard(this);
            pile = null;
        }
    }

    /**
     * At index 0 the card returns itself, so callers never get null; otherwise it returns the card
     * just below it.
     */
    public Card getPrevious()
    {
        return getPileIndex() == 0 ? this
                : pile.get(getPileIndex() - 1);
    }

    public int getPendingScore()
    {
        return pendingScore;
    }
}
