/*
 * Base dialog for the game. The constructor drops the title bar, and every way of showing goes
 * through the private showWindow. showWindow calls Dialog.show directly when
 * AppContextHolder.enabled is set, and otherwise places ScreenUtils window calls around it.
 * Subclasses size the window with showWithWidth or showWithHeight, both of which show the dialog
 * first and set the layout afterwards.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.weltavio.game.solitaire.AppContextHolder;
import com.weltavio.game.solitaire.util.ScreenUtils;

/**
 * Base of the game's dialogs: no title bar, and shown without dropping the activity's immersive
 * mode, the same way as LoadingDialog.
 */
public class BaseDialog extends Dialog {

	protected Context context;

	public BaseDialog(Context context) {
		super(context);
		this.context = context;
		// requestWindowFeature must be called before a content view is set, which is why it runs
		// here, ahead of any subclass's setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void show() {
		showWindow();
	}

	/**
	 * Not overridable, since the subclasses' show() methods call showWithWidth/showWithHeight.
	 */
	private void showWindow() {
		if (AppContextHolder.enabled) {
			super.show();
		} else {
			Window window = getWindow();
			ScreenUtils.prepareWindow(window);
			super.show();
			ScreenUtils.applyImmersive(window);
			ScreenUtils.restoreWindow(window);
		}
	}

	/**
	 * Shows the dialog with the given window width in pixels; the height wraps the content.
	 */
	protected void showWithWidth(int width) {
		// The dialog is shown first, so the width set next is the one the shown window keeps.
		showWindow();
		getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Shows the dialog with the given window height in pixels or MATCH_PARENT; the width is kept.
	 */
	protected void showWithHeight(int height) {
		showWindow();
		// The width is taken from the window's current attributes, so whatever width the window
		// already has stays as it is.
		getWindow().setLayout(getWindow().getAttributes().width, height);
	}
}
