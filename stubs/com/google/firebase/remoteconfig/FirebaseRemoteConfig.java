/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, the
 * API with activateFetched), with only the members this project calls. There is no server: the
 * values are the in-app defaults read from the XML resource given to setDefaults, and fetch()
 * returns a task that completes successfully without changing them.
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final HashMap<String, String> values = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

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
                            synchronized (values) {
                                values.put(key, value == null ? "" : value);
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

    public Task<Void> fetch() {
        return new FetchTask();
    }

    /**
     * A fetch brings no new values here, so there is nothing to activate.
     */
    public boolean activateFetched() {
        return false;
    }

    /**
     * A key with no value reads as "", as in the real SDK.
     */
    public String getString(String key) {
        synchronized (values) {
            String value = values.get(key);
            return value == null ? "" : value;
        }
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
