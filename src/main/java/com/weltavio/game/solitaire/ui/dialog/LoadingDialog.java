/*
 * Shows a progress dialog whose content is a custom layout with an animation on its loading image.
 * The constructor inflates the layout and starts the animation once. show() installs the layout on
 * either of two window paths, and dismiss() stops the animation.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltavio.game.solitaire.AppContextHolder;
import com.weltavio.game.solitaire.util.ScreenUtils;
import com.weltavio.solitaire.card.games.free.R;

// loading progress dialog
public class LoadingDialog extends ProgressDialog {

	/**
	 * Inflated without a parent so that show() can set it as the dialog content.
	 */
	View contentView;

	public LoadingDialog(Context context) {
		super(context, R.style.foo_progress_dialog);

		// Create the content view
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.progress_dlg, null);
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.loading);
		contentView.findViewById(R.id.iv_loading).startAnimation(anim);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		contentView.findViewById(R.id.iv_loading).clearAnimation();
	}

	@Override
	public void show() {
		if (AppContextHolder.enabled) {
			super.show();
			// Set after super.show() so the custom view replaces whatever layout the dialog
			// installed while it was being shown.
			setContentView(contentView);
		} else {
			// When AppContextHolder.enabled is false, the window is prepared before showing and
			// immersive mode is applied once the content is set. restoreWindow runs last.
			Window window = getWindow();
			ScreenUtils.prepareWindow(window);
			super.show();
			setContentView(contentView);
			ScreenUtils.applyImmersive(window);
			ScreenUtils.restoreWindow(window);
		}
	}
}
