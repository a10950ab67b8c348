package lanrilor.soundbooster.speakerbooster.utils;

/**
 * The event and parameter names the screens log to analytics.
 */
public enum AnalyticsEvent {
    open_theme,
    open_theme_status,
    opened_theme_page,
    select_theme,
    theme_name,
    open_other_apps,
    open_other_apps_status,
    opened_other_apps_page,
    other_apps,
    app_package_name
}
