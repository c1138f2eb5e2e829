/*
 * Static, so one value is shared by every caller in the process.
 */
package com.weltavio.game.solitaire.ui;

/**
 * The claimed daily-bonus days of this session ("<day>-<day>-..."), stored again when the
 * activity finishes.
 */
public class SessionState {
    public static String bonusDays;
}
