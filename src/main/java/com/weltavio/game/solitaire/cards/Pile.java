/*
 * Holds the ordered cards of one pile along with its place on screen and its view, and works out
 * where each card sits from the pile's mode and the static cardSpacing. Cards join through
 * addCard, which also points each card back at this pile, and relayout then moves every card's
 * view to its slot. GameEngine reads the public card list directly. saveState and restoreState
 * keep the order of card ids in the settings under pile_ plus the pile number, and toBytes turns
 * the same order into solver bytes.
 */
package com.weltavio.game.solitaire.cards;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.ui.view.CardView;

import java.util.ArrayList;

/**
 * One pile of the table, bottom card first. Its number is its place in Game.piles: 0-6 tableau,
 * 7-10 foundations, 11-13 waste (13 holds the playable top), 14 stock.
 */
public class Pile
{
    /**
     * Fan step of the tableau: a face-up card sits half of it below the card under it, a face-down
     * card a quarter.
     */
    public static int cardSpacing;
    /**
     * Shared by every pile, and null until loadBitmaps has run.
     */
    public static Bitmap emptyBitmap;

    public CardView view;
    public ArrayList<Card> cards = new ArrayList<>();
    private final int id;
    private PileMode mode = PileMode.NONE;
    private float x;
    private float y;

    public Pile(int id)
    {
        this.id = id;
    }

    /**
     * Draws the frame shown where a pile is empty; the pile views scale it to the card size.
     */
    public static void loadBitmaps()
    {
        emptyBitmap = Bitmap.createBitmap(100, 140, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0x80FFFFFF);
        // The 4-pixel stroke is centred on a rectangle inset by 2, so its outer edge just reaches
        // the bitmap border and is not clipped.
        new Canvas(emptyBitmap).drawRoundRect(new RectF(2, 2, 98, 138), 10, 10, paint);
    }

    public int getId()
    {
        return id;
    }

    public void setMode(PileMode mode)
    {
        this.mode = mode;
    }

    public void setPosition(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    public float getX()
    {
        return x;
    }

    public float getY()
    {
        return y;
    }

    /**
     * Where the card at this index sits (an index past the top gives the next free slots).
     */
    public PointF getCardPosition(int index)
    {
        float offset = 0;
        if (mode == PileMode.DOWN)
        {
            for (int i = 0; i < index; i++)
            {
                // Example: with cardSpacing 40 and cards down, down, up, index 3 gives 10 + 10 +
                // 20 = 40, and index 4 adds 20 more, because slots past the top count as face up.
                offset += i < cards.size() && !cards.get(i).isFaceUp() ? cardSpacing / 4f : cardSpacing / 2f;
            }
        }
        return new PointF(x, y + offset);
    }

    public float getCardX()
    {
        return getCardPosition(cards.size()).x;
    }

    public float getCardY()
    {
        return getCardPosition(cards.size()).y;
    }

    /**
     * The area from the pile's place down to the bottom of its top card.
     */
    public RectF getBounds()
    {
        // An empty pile uses slot 0, so its bounds cover one card at the pile's place.
        PointF last = getCardPosition(Math.max(cards.size() - 1, 0));
        return new RectF(x, y, x + Card.cardWidth, last.y + Card.cardHeight);
    }

    /**
     * Sizes the pile's view to the current card size.
     */
    public void reset()
    {
        // view must already be set, and the card size comes from Card, which the table layout
        // fills in.
        view.setLayoutParams(new RelativeLayout.LayoutParams(Card.cardWidth, Card.cardHeight));
    }

    public void attachTo(RelativeLayout layout)
    {
        // Checking the parent stops a second attach from adding the view twice, which Android
        // refuses for a view that already has a parent.
        if (view.getParent() == null)
        {
            layout.addView(view);
        }
    }

    /**
     * Sends every card to its slot, bottom first, so the top card is drawn last.
     */
    public void relayout()
    {
        for (int i = 0; i < cards.size(); i++)
        {
            Card card = cards.get(i);
            PointF position = getCardPosition(i);
            card.view.bringToFront();
            // moveTo gets its slot from getCardPosition, so the pile's position and mode must be
            // set before this runs.
            card.moveTo(position.x, position.y);
        }
    }

    /**
     * The flag is not used; every caller passes false.
     */
    public void addCard(Card card, boolean flag)
    {
        // The card learns its pile before it joins the list; removeCard does not clear that link.
        card.setPile(this);
        cards.add(card);
    }

    public void removeCard(Card card)
    {
        cards.remove(card);
    }

    public void clear()
    {
        cards.clear();
    }

    /**
     * Only the tableau and the foundations take dropped cards.
     */
    public boolean acceptsCards()
    {
        return id <= 10;
    }

    public boolean isEmpty()
    {
        return cards.isEmpty();
    }

    public int size()
    {
        return cards.size();
    }

    public Card get(int index)
    {
        return cards.get(index);
    }

    public int indexOf(Card card)
    {
        return cards.indexOf(card);
    }

    /**
     * Null when the pile is empty.
     */
    public Card getTopCard()
    {
        return cards.isEmpty() ? null : cards.get(cards.size() - 1);
    }

    /**
     * The n-th card below the top; 0 is the top card.
     */
    public Card getStackCard(int n)
    {
        // Throws IndexOutOfBoundsException when n is not below size(), which includes any n on an
        // empty pile.
        return cards.get(cards.size() - 1 - n);
    }

    /**
     * One byte per card for the solver, bottom to top: the card id, with 0x80 added for a face-down
     * card when the pile is a tableau pile.
     */
    public byte[] toBytes(boolean tableau)
    {
        byte[] bytes = new byte[cards.size()];
        for (int i = 0; i < bytes.length; i++)
        {
            Card card = cards.get(i);
            // Example: a face-down card with id 5 in a tableau pile becomes 0x85, while the same
            // card anywhere else stays 5.
            bytes[i] = (byte) (tableau && !card.isFaceUp() ? card.getId() | 0x80 : card.getId());
        }
        return bytes;
    }

    public void saveState()
    {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Card card : cards)
        {
            // Only the ids are written, in list order, so whether each card is face up is not part
            // of this record.
            ids.add(card.getId());
        }
        Game.settings.putString("pile_" + id, TextUtils.join(",", ids));
    }

    public void restoreState()
    {
        // The pile is emptied first, so a missing or empty entry restores an empty pile.
        cards.clear();
        String saved = Game.settings.getString("pile_" + id);
        if (!TextUtils.isEmpty(saved))
        {
            for (String cardId : saved.split(","))
            {
                // Each id indexes Game.cards, and addCard links that card back to this pile.
                addCard(Game.cards[Integer.parseInt(cardId)], false);
            }
        }
    }
}
