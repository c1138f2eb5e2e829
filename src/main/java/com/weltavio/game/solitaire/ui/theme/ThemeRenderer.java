/*
 * Holds the effect's size, centre and frame counter. init must run before draw so that the spark
 * size and the reach are set, and setCenter places the origin. Each draw call paints one frame and
 * advances the counter, so the caller keeps calling draw until isFinished is true.
 */
package com.weltavio.game.solitaire.ui.theme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The win effect, drawn frame by frame: a ring of coloured sparks spreads from the centre and
 * fades out, and the effect is finished after a fixed number of frames.
 */
public class ThemeRenderer {
    static final int FRAMES = 120;
    static final int SPARKS = 24;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int width;
    int height;
    int centerX;
    int centerY;
    float sparkRadius;
    int frame = 0;

    public void init(Context context, int width, int height) {
        this.width = width;
        this.height = height;
        // The radius is 4 dp in pixels, so at density 3.0 a spark is 12 px.
        sparkRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public void draw(Canvas canvas) {
        // At frame 60 of 120, progress is 0.5. The sparks then sit a quarter of the larger side
        // from the centre, and alpha is 127.
        float progress = (float) frame / FRAMES;
        float reach = Math.max(width, height) / 2f * progress;
        int alpha = (int) (255 * (1 - progress));
        for (int i = 0; i < SPARKS; i++) {
            double angle = 2 * Math.PI * i / SPARKS;
            // Hue and angle both step 15 degrees per spark (360 / 24), so the colours go round the
            // wheel at full saturation and brightness.
            paint.setColor(Color.HSVToColor(alpha, new float[]{360f * i / SPARKS, 1f, 1f}));
            canvas.drawCircle(centerX + (float) (Math.cos(angle) * reach),
                    centerY + (float) (Math.sin(angle) * reach), sparkRadius, paint);
        }
        frame++;
    }

    public boolean isFinished() {
        return frame >= FRAMES;
    }
}
