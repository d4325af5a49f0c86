/*
 * Wraps one private SharedPreferences file; each getInstance call builds a new wrapper, but every
 * wrapper opens the same file, so a value saved through one is read through any other.
 */
package com.ixnorex.tecompute.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values (ACCESS_TOKEN, LATITUDE, LONGITUDE) in one SharedPreferences file.
 */
public class AppPreferenceManager {

    private final SharedPreferences preferences;

    private AppPreferenceManager(Context context) {
        // Going through the application context keeps no screen referenced by this object.
        preferences = context.getApplicationContext().getSharedPreferences("tecompute_preferences", Context.MODE_PRIVATE);
    }

    public static AppPreferenceManager getInstance(Context context) {
        return new AppPreferenceManager(context);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void saveString(String key, String value) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // later getString already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void clearAll() {
        preferences.edit().clear().apply();
    }
}
