/*
 * Shows a toast from a resource id or from text, on the application context. duration is a Toast
 * length such as LENGTH_SHORT.
 */
package com.weltavio.game.solitaire.util;

import android.widget.Toast;

import com.weltavio.game.solitaire.AppContextHolder;

public class ToastUtil {
    public static void show(int resId, int duration) {
        Toast.makeText(AppContextHolder.appContext, resId, duration).show();
    }

    public static void show(String text, int duration) {
        Toast.makeText(AppContextHolder.appContext, text, duration).show();
    }
}
