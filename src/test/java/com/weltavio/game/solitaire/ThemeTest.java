/*
 * Tests the theme dialog opened from the menu, which has pages for backgrounds, card fronts and
 * card backs. tile() clicks one tile of a page. pick() clicks a page's last tile, checks that it
 * requested GET_CONTENT, and answers with a one-colour PNG served by the shadow content resolver.
 * It then waits for the image to be decoded on a background thread. The first test also rebuilds
 * the activity to check that the chosen background and picked back persist.
 */
package com.weltavio.game.solitaire;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weltavio.game.solitaire.cards.Card;
import com.weltavio.game.solitaire.ui.dialog.ThemeSettingsDialog;
import com.weltavio.game.solitaire.ui.theme.GameBackground;
import com.weltavio.solitaire.card.games.free.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ThemeTest extends MenuTestBase {
    private Dialog theme;

    /** A tile of a theme page: 0 backgrounds, 1 card fronts, 2 card backs; the last tile picks an image. */
    private void tile(int page, int position) {
        RecyclerView grid = (RecyclerView) ((ViewPager) theme.findViewById(R.id.viewpager)).getChildAt(page);
        // RecyclerView only creates views for positions that are laid out, so the grid is scrolled
        // and laid out before findViewByPosition, which would otherwise return null.
        grid.scrollToPosition(position);
        layoutDialog(theme);
        grid.getLayoutManager().findViewByPosition(position).performClick();
    }

    /** Picks a one-colour image for the last tile of a page; returns the request code used. */
    private int pick(int page, int tiles, int color) throws InterruptedException {
        tile(page, tiles);
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // A 40×30 image makes (20, 15) its centre pixel, which the assertions below sample.
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A distinct URI per page keeps the streams registered for different pages apart.
        Uri uri = Uri.parse("content://images/" + page);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The image is read on a background thread, which posts the change back.
        for (int i = 0; i < 100 && Game.settings.getBackgroundId() != 99999 && Game.settings.getCardBackIndex() != -999; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        idle(500);
        return request.requestCode;
    }

    private Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private int[] backgroundColors() {
        return ((GradientDrawable) activity.background.getDrawable()).getColors();
    }

    @Test
    public void themeButtonAppliesAndKeepsBackgroundCardFrontAndPickedBack() throws InterruptedException {
        start();
        theme = menu(R.id.mainButtonTheme);
        assertTrue(theme instanceof ThemeSettingsDialog);
        // The dialog window must be narrower than the screen.
        assertTrue(theme.getWindow().getAttributes().width < activity.getResources().getDisplayMetrics().widthPixels);
        layoutDialog(theme);
        tile(0, 2);
        assertArrayEquals(GameBackground.COLORS[2], backgroundColors());
        Bitmap face = shown(pile(6).getTopCard().view);
        tile(1, 1);
        // assertNotSame only shows that a new bitmap object is now drawn for the top card.
        assertNotSame(face, shown(pile(6).getTopCard().view));
        tile(2, 4);
        // Back tile 4 uses the shared Card.cardBack bitmap; get(0) is the bottom card of pile 6.
        assertSame(Card.cardBack, shown(pile(6).get(0).view));
        // The back page has 17 tiles, so index 17 is the pick tile; a picked back comes back with
        // request code 2, and a picked background with code 1.
        assertEquals(2, pick(2, 17, Color.YELLOW));
        assertFalse(theme.isShowing());
        assertEquals(Color.YELLOW, shown(pile(6).get(0).view).getPixel(20, 15));

        // The activity is destroyed and rebuilt, so the checks below read the saved settings
        // rather than the views set up earlier.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        idle(3000);
        assertArrayEquals(GameBackground.COLORS[2], backgroundColors());
        assertEquals(Color.YELLOW, shown(pile(6).get(0).view).getPixel(20, 15));
    }

    @Test
    public void pickedBackgroundComesBackWithRequestCodeOne() throws InterruptedException {
        start();
        theme = menu(R.id.mainButtonTheme);
        layoutDialog(theme);
        // The background page's pick tile comes right after the COLORS entries, at index
        // COLORS.length.
        assertEquals(1, pick(0, GameBackground.COLORS.length, Color.BLUE));
        assertEquals(Color.BLUE, shown(activity.background).getPixel(20, 15));
    }
}
