/*
 * Lets the user pick a light or dark theme, stores the choice in SettingsViewModel and then
 * returns to the home screen. onCreate applies the saved theme before the window is built. It then
 * loads the banner and interstitial, logs the page opening, attaches the click listeners and
 * highlights the current choice. A click reaches selectTheme, which saves the theme. Online, it
 * either calls the interstitial and waits for onAdClosed, or goes home directly; offline it simply
 * goes home.
 */
package lanrilor.soundbooster.speakerbooster.ui.themes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import lanrilor.soundbooster.speakerbooster.AppUtils;
import lanrilor.soundbooster.speakerbooster.R;
import lanrilor.soundbooster.speakerbooster.ui.home.HomeActivity;
import lanrilor.soundbooster.speakerbooster.utils.AdHelper;
import lanrilor.soundbooster.speakerbooster.utils.AnalyticsEvent;
import lanrilor.soundbooster.speakerbooster.utils.ThemeCallback;
import lanrilor.soundbooster.speakerbooster.utils.ThemeMode;
import lanrilor.soundbooster.speakerbooster.viewmodel.SettingsViewModel;

public final class SelectThemeActivity extends AppCompatActivity implements ThemeCallback {
    private FirebaseAnalytics analytics;
    private SettingsViewModel speakerBoosterViewModel;
    private HashMap viewCache;

    /**
     * Static so that ThemeClickListener can call it with the activity; themeName is a ThemeMode name.
     * The theme is saved before any other step, so the choice is kept even when offline.
     */
    public static final void selectTheme(SelectThemeActivity activity, String themeName) {
        SettingsViewModel speakerBoosterViewModel = activity.speakerBoosterViewModel;
        if (speakerBoosterViewModel != null) {
            speakerBoosterViewModel.setTheme(themeName);
            // Offline, the progress bar, analytics event and ad are all skipped and navigation
            // happens at once.
            if (AppUtils.isNetworkAvailable(activity)) {
                ProgressBar progressBarSelectTheme = (ProgressBar) activity.findViewCached(R.id.progressBarSelectTheme);
                Intrinsics.checkExpressionValueIsNotNull(progressBarSelectTheme, "progressBarSelectTheme");
                Intrinsics.checkParameterIsNotNull(progressBarSelectTheme, "$this$visible");
                progressBarSelectTheme.setVisibility(View.VISIBLE);
                FirebaseAnalytics firebaseAnalytics = activity.analytics;
                if (firebaseAnalytics != null) {
                    String eventName = AnalyticsEvent.select_theme.toString();
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsEvent.theme_name.toString(), themeName);
                    firebaseAnalytics.logEvent(eventName, bundle);
                }
                SettingsViewModel speakerBoosterViewModel1 = activity.speakerBoosterViewModel;
                if (speakerBoosterViewModel1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("speakerBoosterViewModel");
                    throw null;
                }
                // The ad path is taken only when isShowAds and isAppUpdate are both true; then the
                // early return leaves navigation to onAdClosed. For example, showAds true with
                // appUpdate false falls through to goHome straight away.
                if (speakerBoosterViewModel1.isShowAds()) {
                    SettingsViewModel speakerBoosterViewModel2 = activity.speakerBoosterViewModel;
                    if (speakerBoosterViewModel2 != null) {
                        if (speakerBoosterViewModel2.isAppUpdate()) {
                            AdHelper.loadInterstitialAd(true);
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("speakerBoosterViewModel");
                        throw null;
                    }
                }
                activity.goHome();
                return;
            }
            activity.goHome();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("speakerBoosterViewModel");
        throw null;
    }

    /**
     * Both options are first reset to the unselected icon, so only the view passed in ends up
     * showing the selected drawable.
     */
    private final void highlightSelectedTheme( AppCompatImageView appCompatImageView) {
        ImageView imgLight = (AppCompatImageView) findViewCached(R.id.imgLight);
        Intrinsics.checkExpressionValueIsNotNull(imgLight, "imgLight");
        Intrinsics.checkParameterIsNotNull(imgLight, "$this$loadImageInt");
        imgLight.setImageResource(R.drawable.ic_select_theme);
        ImageView imgDark = (AppCompatImageView) findViewCached(R.id.imgDark);
        Intrinsics.checkExpressionValueIsNotNull(imgDark, "imgDark");
        Intrinsics.checkParameterIsNotNull(imgDark, "$this$loadImageInt");
        imgDark.setImageResource(R.drawable.ic_select_theme);
        AppUtils.loadImage(appCompatImageView, R.drawable.ic_selected_theme);
    }

    /**
     * Hides the progress bar that selectTheme showed, then passes an Intent for HomeActivity
     * through TaskStackBuilder.
     */
    private final void goHome() {
        ProgressBar progressBarSelectTheme = (ProgressBar) findViewCached(R.id.progressBarSelectTheme);
        Intrinsics.checkExpressionValueIsNotNull(progressBarSelectTheme, "progressBarSelectTheme");
        Intrinsics.checkParameterIsNotNull(progressBarSelectTheme, "$this$gone");
        progressBarSelectTheme.setVisibility(View.GONE);
        Intent intent = new Intent(this, HomeActivity.class);
        TaskStackBuilder create = TaskStackBuilder.create(this);
        create.addNextIntentWithParentStack(intent);
        create.startActivities();
    }

    @Override
    protected void onCreate( Bundle bundle) {
        Enum themes = ThemeMode.Light;
        Enum themes2 = ThemeMode.Dark;
        // The view model is read before super.onCreate so the saved theme can be applied first; a
        // value matching neither Dark nor Light keeps the activity's default theme.
        SettingsViewModel viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(this).\u2026terViewModel::class.java)");
        String savedTheme = (this.speakerBoosterViewModel = viewModel).getTheme();
        if (Intrinsics.areEqual(savedTheme, themes2.toString())) {
            setTheme(R.style.Theme_Dark);
        } else if (Intrinsics.areEqual(savedTheme, themes.toString())) {
            setTheme(R.style.Theme_Light);
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_theme);
        this.analytics = FirebaseAnalytics.getInstance(this);
        RelativeLayout rvAdsContainer = (RelativeLayout) findViewCached(R.id.rvAdsContainer);
        Intrinsics.checkExpressionValueIsNotNull(rvAdsContainer, "rvAdsContainer");
        AdHelper.loadBannerAd(this, rvAdsContainer);
        SettingsViewModel viewModel2 = new ViewModelProvider(this).get(SettingsViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel2, "ViewModelProvider(this).\u2026terViewModel::class.java)");
        this.speakerBoosterViewModel = viewModel2;
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        if (firebaseAnalytics != null) {
            String eventName = AnalyticsEvent.open_theme.toString();
            Bundle bundle2 = new Bundle();
            bundle2.putString(AnalyticsEvent.open_theme_status.toString(), AnalyticsEvent.opened_theme_page.toString());
            firebaseAnalytics.logEvent(eventName, bundle2);
        }
        AdHelper.setThemeCallback(this);
        AdHelper.loadInterstitialAd(false);
        ((ImageView) findViewCached(R.id.imgPreviousPageButton)).setOnClickListener(new BackClickListener(this));
        ((LinearLayoutCompat) findViewCached(R.id.llThemeLight)).setOnClickListener(new ThemeClickListener(0, this));
        ((LinearLayoutCompat) findViewCached(R.id.llThemeDark)).setOnClickListener(new ThemeClickListener(1, this));
        // Marks the currently saved theme; if the saved value matches neither name, neither option
        // is highlighted.
        SettingsViewModel speakerBoosterViewModel = this.speakerBoosterViewModel;
        if (speakerBoosterViewModel != null) {
            String theme = speakerBoosterViewModel.getTheme();
            if (Intrinsics.areEqual(theme, themes2.toString())) {
                AppCompatImageView imgDark = (AppCompatImageView) findViewCached(R.id.imgDark);
                Intrinsics.checkExpressionValueIsNotNull(imgDark, "imgDark");
                highlightSelectedTheme(imgDark);
            } else if (Intrinsics.areEqual(theme, themes.toString())) {
                AppCompatImageView imgLight = (AppCompatImageView) findViewCached(R.id.imgLight);
                Intrinsics.checkExpressionValueIsNotNull(imgLight, "imgLight");
                highlightSelectedTheme(imgLight);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("speakerBoosterViewModel");
            throw null;
        }
    }

    /**
     * Same lazy per-id view cache as in the splash screen; null lookups are stored but searched
     * again.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Finishes the navigation that selectTheme deferred when it took the interstitial path.
     */
    @Override
    public void onAdClosed() {
        goHome();
    }
}
