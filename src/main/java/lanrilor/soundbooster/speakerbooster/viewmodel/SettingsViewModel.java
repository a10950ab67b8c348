/*
 * Exposes the app's stored settings as typed getters and setters over a Preferences store: an
 * update flag, ad flags and counters, a pop-up flag, a theme name, a vibration flag and a
 * loud-slider value. Each pair is bound to a fixed key, and each getter has a default that is
 * returned while the key is unset. The constructor makes sure a Preferences instance exists and
 * every method goes through the prefs field. Getters throw NullPointerException if prefs is null,
 * while setters silently do nothing.
 */
package lanrilor.soundbooster.speakerbooster.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.Intrinsics;

import lanrilor.soundbooster.speakerbooster.util.Preferences;
import lanrilor.soundbooster.speakerbooster.utils.ThemeMode;

public final class SettingsViewModel extends AndroidViewModel {
    private Preferences prefs;
    private final Application application;

    public SettingsViewModel(Application app) {
        super(app);
        Intrinsics.checkParameterIsNotNull(app, "app");
        application = app;
        Intrinsics.checkParameterIsNotNull(app, "context");
        // A store is built from the application context and registered only when getInstance
        // returns null; otherwise the registered instance is reused.
        if (Preferences.getInstance() == null) {
            Context applicationContext = app.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
            Preferences.setInstance(new Preferences(applicationContext));
        }
        prefs = Preferences.getInstance();
    }

    /**
     * Defaults to true, so a fresh install reads true until setAppUpdate(false) is stored.
     */
    public final boolean isAppUpdate() {
        Boolean value;
        Preferences preferences = prefs;
        if (preferences != null) {
            value = preferences.getBoolean("is_app_update", true);
        } else {
            value = null;
        }
        if (value == null) {
            // throwNpe throws NullPointerException itself; the throw null after it is never
            // reached. The same pattern guards every getter below.
            Intrinsics.throwNpe();
            throw null;
        }
        return value.booleanValue();
    }

    /**
     * Defaults to false until setShowAds stores a value.
     */
    public final boolean isShowAds() {
        Boolean value;
        Preferences preferences = prefs;
        if (preferences != null) {
            value = preferences.getBoolean("is_show_ads", false);
        } else {
            value = null;
        }
        if (value == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return value.booleanValue();
    }

    /**
     * Defaults to 5 while unset, unlike getShowAdsCount, which starts at 0.
     */
    public final int getShowAdsClickCount() {
        Integer value;
        Preferences preferences = prefs;
        if (preferences != null) {
            value = preferences.getInt("is_show_ads_click_count", 5);
        } else {
            value = null;
        }
        if (value == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return value.intValue();
    }

    public final int getShowAdsCount() {
        Integer value;
        Preferences preferences = prefs;
        if (preferences != null) {
            value = preferences.getInt("is_show_ads_count", 0);
        } else {
            value = null;
        }
        if (value == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return value.intValue();
    }

    /**
     * Defaults to false.
     */
    public final boolean isShowPopUp() {
        Boolean value;
        Preferences preferences = prefs;
        if (preferences != null) {
            value = preferences.getBoolean("is_show_pop_up", false);
        } else {
            value = null;
        }
        if (value == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return value.booleanValue();
    }

    /**
     * Stored as a string; while unset it returns the toString text of ThemeMode.Dark.
     */
    public final String getTheme() {
        String value;
        Preferences preferences = prefs;
        if (preferences != null) {
            value = preferences.getString("is_theme", ThemeMode.Dark.toString());
        } else {
            value = null;
        }
        if (value == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return value;
    }

    /**
     * Defaults to true.
     */
    public final boolean isVibrate() {
        Boolean value;
        Preferences preferences = prefs;
        if (preferences != null) {
            value = preferences.getBoolean("is_vibrate", true);
        } else {
            value = null;
        }
        if (value == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return value.booleanValue();
    }

    /**
     * Defaults to 0.0f while unset.
     */
    public final float getLoudSlider() {
        Float value;
        Preferences preferences = prefs;
        if (preferences != null) {
            value = preferences.getFloat("loudslider", 0.0f);
        } else {
            value = null;
        }
        if (value == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return value.floatValue();
    }

    /**
     * When prefs is null the write is dropped without any error, and the getter keeps returning
     * its default; the same holds for every setter below.
     */
    public final void setAppUpdate(boolean value) {
        Preferences preferences = prefs;
        if (preferences != null) {
            preferences.putBoolean("is_app_update", value);
        }
    }

    public final void setShowAds(boolean value) {
        Preferences preferences = prefs;
        if (preferences != null) {
            preferences.putBoolean("is_show_ads", value);
        }
    }

    public final void setShowAdsClickCount(int value) {
        Preferences preferences = prefs;
        if (preferences != null) {
            preferences.putInt("is_show_ads_click_count", value);
        }
    }

    public final void setShowAdsCount(int value) {
        Preferences preferences = prefs;
        if (preferences != null) {
            preferences.putInt("is_show_ads_count", value);
        }
    }

    public final void setShowPopUp(boolean value) {
        Preferences preferences = prefs;
        if (preferences != null) {
            preferences.putBoolean("is_show_pop_up", value);
        }
    }

    public final void setTheme(String isTheme) {
        // Throws for a null theme before anything is written.
        Intrinsics.checkParameterIsNotNull(isTheme, "isTheme");
        Preferences preferences = prefs;
        if (preferences != null) {
            preferences.putString("is_theme", isTheme);
        }
    }

    public final void setVibrate(boolean value) {
        Preferences preferences = prefs;
        if (preferences != null) {
            preferences.putBoolean("is_vibrate", value);
        }
    }

    public final void setLoudSlider(float value) {
        Preferences preferences = prefs;
        if (preferences != null) {
            preferences.putFloat("loudslider", value);
        }
    }
}
