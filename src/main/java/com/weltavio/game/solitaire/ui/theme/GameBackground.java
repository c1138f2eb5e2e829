/*
 * Draws the table either as a vertical two-colour gradient from COLORS or as a bitmap decoded from
 * the saved picked image. The choice comes from the background id in Game.settings. refresh reads
 * the setting every time, so after the setting changes, a call to refresh or setVisible(true)
 * redraws the table.
 */
package com.weltavio.game.solitaire.ui.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.Game;

/**
 * The table behind the cards: one of the built-in backgrounds by id, or the picked image saved at
 * AppKeys.backgroundImagePath when the id is PICKED_ID.
 */
public class GameBackground extends ImageView {

	/**
	 * This value lies outside COLORS' index range, so it cannot be mistaken for a built-in id.
	 */
	public static final int PICKED_ID = 99999;

	/**
	 * The built-in backgrounds, top and bottom colour of each; the id is the index.
	 */
	public static final int[][] COLORS = {
			{0xff1f7a3a, 0xff0b4420},
			{0xff2a5d9c, 0xff102a4c},
			{0xff9c2a2a, 0xff4c1010},
			{0xff5e3a8c, 0xff2a1445},
			{0xff2f6f6f, 0xff0f3535},
			{0xff5a5a5a, 0xff1e1e1e},
	};

	public GameBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
		// CENTER_CROP fills the view and keeps a picked image's aspect ratio, cropping whatever
		// overflows.
		setScaleType(ScaleType.CENTER_CROP);
	}

	/**
	 * The built-in background with this id; an unknown id gives the first one.
	 */
	public static Drawable createDrawable(int id) {
		// Ids out of range, including PICKED_ID and negative ones, fall back to index 0. For
		// example, id 6 draws COLORS[0].
		return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, COLORS[id >= 0 && id < COLORS.length ? id : 0]);
	}

	/**
	 * Draws the stored choice. A picked image that cannot be read gives the first built-in one.
	 */
	public void refresh() {
		int id = Game.settings.getBackgroundId();
		// The file is read only for PICKED_ID. decodeFile gives null for a missing or unreadable
		// file, which leads to the gradient branch, where PICKED_ID maps to index 0.
		Bitmap picked = id == PICKED_ID ? BitmapFactory.decodeFile(AppKeys.backgroundImagePath) : null;
		if (picked != null) {
			setImageBitmap(picked);
		} else {
			setImageDrawable(createDrawable(id));
		}
	}

	/**
	 * Shows the background with the stored choice, which may have just changed, or hides it.
	 */
	public void setVisible(boolean visible) {
		// INVISIBLE rather than GONE, so the view keeps its place in the layout.
		setVisibility(visible ? VISIBLE : INVISIBLE);
		if (visible) {
			refresh();
		}
	}
}
