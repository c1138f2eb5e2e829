/*
 * Application entry point that wraps the base context with the locale from LocaleUtils and
 * reapplies it on configuration changes; on creation it publishes the context globally, then
 * initializes Game.
 */
package com.weltavio.game.solitaire;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.weltavio.game.solitaire.util.LocaleUtils;

import java.util.Locale;

public class MainApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        LocaleUtils.setDefaultLocale(Locale.getDefault());
        super.attachBaseContext(LocaleUtils.wrapContext(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleUtils.updateLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before Game.init and before any use of AppKeys, whose static paths read
        // this field.
        AppContextHolder.appContext = this;
        Game.init(this);
    }

}
