/*
 * Places the activity's cardHighlight view as a frame around a card and every card stacked above
 * it in its pile. show sizes and places the frame and brings the stack in front of it; update
 * follows the card's current position and resizes the frame once after each show.
 */
package com.weltavio.game.solitaire.cards;

import android.view.View;
import android.widget.RelativeLayout;

import com.weltavio.game.solitaire.GameActivity;

/* Frame drawn around a card and the cards stacked on it */
public class CardHighlight
{
    private boolean sized;
    int margin;
    int width;
    int height;
    public void hide( GameActivity activity )
    {
        activity.cardHighlight.setVisibility(View.GONE);
    }
    public void show( GameActivity activity, Card card)
    {
        Pile pile = card.getPile();
        // The frame is a quarter card width larger each way and offset by half that margin:
        // cardWidth 100 gives margin 25, width 125, and x starting 12 px left of the card (25 / 2
        // in integer math).
        margin = (int) (Card.cardWidth * 0.25);
        width = Card.cardWidth + margin ;
        height = (int) (pile.getTopCard().getScreenY() + Card.cardHeight - card.getScreenY() + margin);
        activity.cardHighlight.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        activity.cardHighlight.setX(card.getScreenX() - (margin / 2));
        activity.cardHighlight.setY(card.getScreenY() - (margin / 2));
        activity.cardHighlight.setVisibility(View.VISIBLE);
        activity.cardHighlight.bringToFront();
        for (int i = card.getPileIndex(); i < pile.size(); i++)
        {
            pile.get(i).view.bringToFront();
        }
        sized = false;
    }
    /* Moves the frame with the card; the height is recomputed once after show() */
    public void update( GameActivity activity, Card card )
    {
        if (!sized)
        {
            sized = true;
            height = (int) (card.getPile().getTopCard().getScreenY() +
                        Card.cardHeight - card.getScreenY() + margin);
            activity.cardHighlight.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        }
        activity.cardHighlight.setX(card.getScreenX() - (margin / 2));
        activity.cardHighlight.setY(card.getScreenY() - (margin / 2));
    }
}
