package lanrilor.soundbooster.speakerbooster.utils;

/**
 * The themes the app can apply; settings store their names.
 */
public enum ThemeMode {
    Dark,
    Light
}
