/*
 * Sets the immersive flags on a window's decor view and brackets a dialog's showing with the
 * not-focusable flag. restoreWindow clears that flag again, which the dialog needs before it can
 * take focus or key input.
 */
package com.weltavio.game.solitaire.util;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive full screen: navigation and status bars hidden until swiped in.
 */
public class ScreenUtils {
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void configureWindow(Window window) {
        window.getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
    }

    /**
     * Before a dialog shows: not focusable, so showing it does not bring the bars back.
     */
    public static void prepareWindow(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * After a dialog shows: its window takes the immersive flags too.
     */
    public static void applyImmersive(Window window) {
        window.getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
    }

    public static void restoreWindow(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
