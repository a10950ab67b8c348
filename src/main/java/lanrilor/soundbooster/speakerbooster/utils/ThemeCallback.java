package lanrilor.soundbooster.speakerbooster.utils;

/**
 * Told by AdHelper when an interstitial it showed has closed.
 */
public interface ThemeCallback {
    void onAdClosed();
}
