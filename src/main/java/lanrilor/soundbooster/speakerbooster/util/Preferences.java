/*
 * Reads and writes the app's settings in one private SharedPreferences file named settings.
 * Callers build one instance from a Context, publish it with setInstance and reach it through
 * getInstance. Each getter returns the caller's default when the key is absent. Each put writes
 * one key with apply, so the new value is visible in memory at once while the write to disk
 * happens in the background.
 */
package lanrilor.soundbooster.speakerbooster.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings over one SharedPreferences file, shared through a process-wide instance.
 */
public final class Preferences {
    /**
     * Null until setInstance is called, so getInstance returns null before then; the tests set it
     * back to null before each run.
     */
    private static Preferences instance;
    private final SharedPreferences sharedPreferences;

    public Preferences(Context context) {
        sharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static Preferences getInstance() {
        return instance;
    }

    public static void setInstance(Preferences preferences) {
        instance = preferences;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return sharedPreferences.getFloat(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void putFloat(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
    }
}
