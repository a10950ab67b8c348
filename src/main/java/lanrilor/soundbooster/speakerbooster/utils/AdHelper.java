package lanrilor.soundbooster.speakerbooster.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import lanrilor.soundbooster.speakerbooster.viewmodel.SettingsViewModel;

/**
 * The screens' ads. The ad service itself is not rebuilt here: this is a stand-in that shows no
 * ad. A banner is only logged, and an interstitial asked to show counts as shown and closed at
 * once, so the registered ThemeCallback hears onAdClosed.
 */
public final class AdHelper {
    private static final String TAG = "AdHelper";
    private static Activity activity;
    private static RelativeLayout adContainer;
    private static SettingsViewModel viewModel;
    private static ThemeCallback themeCallback;
    private static boolean shouldShowAd;
    private static boolean adsAllowed = true;

    public static void setActivity(Activity value) {
        activity = value;
    }

    public static void setAdContainer(RelativeLayout value) {
        adContainer = value;
    }

    public static void setViewModel(SettingsViewModel value) {
        viewModel = value;
    }

    public static void setThemeCallback(ThemeCallback value) {
        themeCallback = value;
    }

    public static void setShouldShowAd(boolean value) {
        shouldShowAd = value;
    }

    public static void setAdsAllowed(boolean value) {
        adsAllowed = value;
    }

    public static void loadBannerAd(Activity activity, RelativeLayout container) {
        Log.d(TAG, "banner for " + activity.getClass().getSimpleName());
    }

    public static void loadInterstitialAd(boolean show) {
        Log.d(TAG, "interstitial, show: " + show);
        if (show && themeCallback != null) {
            themeCallback.onAdClosed();
        }
    }
}
