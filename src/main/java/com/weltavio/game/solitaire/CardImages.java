/*
 * Draws each card picture on demand into a new 120 x 168 bitmap. blank makes the rounded card with
 * a grey rim, getFace writes the rank and suit on a white one, and getBack adds an inset white
 * frame to a coloured one. Nothing is cached, so every call allocates a fresh bitmap, and the only
 * state is the largeFaces choice fixed at construction.
 */
package com.weltavio.game.solitaire;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The card pictures: plain drawn faces (rank and suit) and backs (one colour per built-in back).
 */
public class CardImages {
    private static final int WIDTH = 120;
    private static final int HEIGHT = 168;
    /**
     * Indexed by rank 0 to 12, so rank 0 is the ace and rank 12 the king.
     */
    private static final String[] ranks = new String[]{"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    /**
     * Suits in card id order: clubs, hearts, spades, diamonds.
     */
    private static final String[] suits = new String[]{"\u2663", "\u2665", "\u2660", "\u2666"};
    /**
     * Seventeen colours, one for each back index 0 to 16, which getBack reads directly.
     */
    private static final int[] backColors = new int[]{0xff1e4fa0, 0xffa01e2c, 0xff1e7a3c, 0xff5a2a8a,
            0xff2a2a2a, 0xffb8860b, 0xff00707a, 0xff8b4513, 0xff4682b4, 0xffc71585, 0xff556b2f,
            0xff483d8b, 0xffb22222, 0xff008080, 0xff696969, 0xffd2691e, 0xff191970};

    /**
     * Large faces show the rank and suit big in the middle; small faces only in the corner.
     */
    private final boolean largeFaces;

    public CardImages(boolean largeFaces) {
        this.largeFaces = largeFaces;
    }

    /**
     * Draws the rounded shape 1 pixel in from each edge, filled with fill and then outlined in
     * grey 2 pixels wide. The paint is handed back in fill style but still grey, so callers set
     * their own colour before drawing more.
     */
    private Bitmap blank(int fill, Paint paint) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(fill);
        canvas.drawRoundRect(new RectF(1, 1, WIDTH - 1, HEIGHT - 1), 10, 10, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.GRAY);
        canvas.drawRoundRect(new RectF(1, 1, WIDTH - 1, HEIGHT - 1), 10, 10, paint);
        paint.setStyle(Paint.Style.FILL);
        return bitmap;
    }

    public Bitmap getFace(int rank, int suit) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap bitmap = blank(Color.WHITE, paint);
        Canvas canvas = new Canvas(bitmap);
        // Odd suits, hearts (1) and diamonds (3), are red; clubs and spades are black.
        paint.setColor(suit % 2 == 1 ? Color.RED : Color.BLACK);
        paint.setTextSize(34);
        canvas.drawText(ranks[rank], 8, 36, paint);
        canvas.drawText(suits[suit], 8, 72, paint);
        if (largeFaces) {
            paint.setTextSize(72);
            paint.setTextAlign(Paint.Align.CENTER);
            // Centred at x 60 with its baseline at 84 + 48 = 132; text rises above the baseline,
            // so the 72-pixel glyph sits near the middle.
            canvas.drawText(suits[suit], WIDTH / 2, HEIGHT / 2 + 48, paint);
        }
        return bitmap;
    }

    public Bitmap getBack(int backIndex, int column) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap bitmap = blank(backColors[backIndex], paint);
        Canvas canvas = new Canvas(bitmap);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(new RectF(10, 10, WIDTH - 10, HEIGHT - 10), 6, 6, paint);
        return bitmap;
    }
}
