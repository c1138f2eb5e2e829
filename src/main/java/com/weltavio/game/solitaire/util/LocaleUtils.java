/*
 * Turns the stored language string into a Locale and applies it in two ways. wrapContext returns a
 * new context built on a copy of the configuration, and updateLocale rewrites the existing
 * resources' configuration in place. Both read the setting afresh on each call, so a changed
 * choice takes effect on the next wrap or update.
 */
package com.weltavio.game.solitaire.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.weltavio.game.solitaire.PrefsStore;

import java.util.Locale;

/**
 * Applies the language chosen in the settings. It reads the preferences file itself, since
 * attachBaseContext runs before Game.init has created the settings store.
 */
public class LocaleUtils {
    /**
     * Taken when the class loads, unless setDefaultLocale replaces it.
     */
    private static Locale defaultLocale = Locale.getDefault();

    /**
     * The system locale, used while the stored language is empty (follow the system).
     */
    public static void setDefaultLocale(Locale locale) {
        defaultLocale = locale;
    }

    /**
     * A language value such as "en", "pt_BR" or "zh-rTW"; an empty value is the system locale.
     */
    private static Locale getLocale(Context context) {
        String language = context.getSharedPreferences(PrefsStore.FILE, Context.MODE_PRIVATE)
                .getString(PrefsStore.KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            return defaultLocale;
        }
        // "zh-rTW" and "zh_TW" both become the parts [zh, TW], which give new Locale("zh", "TW").
        // Any third part is ignored.
        String[] parts = language.replace("-r", "_").replace('-', '_').split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /**
     * A context whose resources use the stored language.
     */
    public static Context wrapContext(Context base) {
        // The configuration is copied so the base context's own configuration is not changed.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(getLocale(base));
        return base.createConfigurationContext(config);
    }

    /**
     * Puts the stored language back on the context's resources after a configuration change.
     */
    public static void updateLocale(Context context) {
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(getLocale(context));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
