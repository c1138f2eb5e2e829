/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, the
 * API with activateFetched), with only the members this project calls. The person running the app
 * stands in for the server: fetch() brings the key=value lines of the file named by the system
 * property remoteconfig.file (nothing without one), activateFetched() makes them the active
 * values, kept in the app's SharedPreferences as the SDK keeps its own, and the getters read the
 * active value first, then the in-app default read from the XML resource given to setDefaults.
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final HashMap<String, String> defaults = new HashMap<>();
    private final Properties fetched = new Properties();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * The settings are kept but never read here; the real SDK uses developer mode to relax its
     * fetch throttling.
     */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /**
     * Reads {@code <defaultsMap><entry><key>K</key><value>V</value></entry>...</defaultsMap>} from
     * the app's XML resource.
     */
    public void setDefaults(int resourceId) {
        XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId);
        try {
            String key = null;
            String value = null;
            String text = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    text = null;
                } else if (event == XmlPullParser.TEXT) {
                    text = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    String tag = parser.getName();
                    if ("key".equals(tag)) {
                        key = text;
                    } else if ("value".equals(tag)) {
                        value = text;
                    } else if ("entry".equals(tag)) {
                        if (key != null) {
                            synchronized (defaults) {
                                defaults.put(key, value == null ? "" : value);
                            }
                        }
                        key = null;
                        value = null;
                    }
                    text = null;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Log.e("FirebaseRemoteConfig", "setDefaults failed", e);
        } finally {
            parser.close();
        }
    }

    private static SharedPreferences active() {
        return ActivityThread.currentApplication().getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }

    public Task<Void> fetch() {
        // The real fetch downloads values from the server; here they come only from this file, and
        // with no property set, values fetched earlier stay pending.
        String file = System.getProperty("remoteconfig.file");
        if (file != null) {
            try (Reader reader = new FileReader(file)) {
                synchronized (fetched) {
                    fetched.clear();
                    fetched.load(reader);
                }
            } catch (Exception e) {
                Log.e("FirebaseRemoteConfig", "fetch failed", e);
            }
        }
        return new FetchTask();
    }

    /**
     * The fetched values become active, over those of earlier fetches; false when a fetch brought
     * none.
     */
    public boolean activateFetched() {
        synchronized (fetched) {
            if (fetched.isEmpty()) {
                return false;
            }
            // Keys that earlier activations stored but this fetch lacks stay active here, while
            // the real SDK replaces the whole active set.
            SharedPreferences.Editor editor = active().edit();
            for (String key : fetched.stringPropertyNames()) {
                editor.putString(key, fetched.getProperty(key));
            }
            editor.commit();
            fetched.clear();
            return true;
        }
    }

    /**
     * A key with no value reads as "", as in the real SDK.
     */
    public String getString(String key) {
        String value = active().getString(key, null);
        if (value == null) {
            synchronized (defaults) {
                value = defaults.get(key);
            }
        }
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim();
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }
}
