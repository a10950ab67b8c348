/*
 * Shows the splash screen, asks a remote service for ad and update settings for this package, and
 * copies whichever values arrive into SettingsViewModel. onCreate obtains the view model, swaps
 * the animation for a static icon when offline, then calls fetchAds with adListener. Both the
 * success path and the error path end in openHomeDelayed, which posts OpenHomeRunnable to open the
 * home screen two seconds later. The view model field must be assigned before the callback runs,
 * because getSpeakerBoosterViewModel never returns normally while it is null.
 */
package lanrilor.soundbooster.speakerbooster.ui.splash;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.hk.telvatia.model.adsinformation.Data;
import com.hk.telvatia.response.DataAdsResponse;

import app.api.ApiClientKt;
import app.api.DataCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Objects;

import lanrilor.soundbooster.speakerbooster.AppUtils;
import lanrilor.soundbooster.speakerbooster.R;
import lanrilor.soundbooster.speakerbooster.viewmodel.SettingsViewModel;

public final class SplashActivity extends AppCompatActivity {
    /**
     * Every outcome reaches openHomeDelayed, so the home screen opens whether the request succeeds
     * or fails.
     */
    private DataCallback adListener = new DataCallback() {
        @Override
        public void onError(String message) {
            openHomeDelayed(SplashActivity.this);
        }

        @Override
        public void onAdsLoaded(DataAdsResponse response) {
            // Settings are applied only when the response and its data are both non-null; each
            // field is then checked on its own, so a missing field leaves the view model's earlier
            // value in place.
            if ((response != null ? response.getData() : null) != null) {
                Data data = response.getData();
                String adAppVersion = data != null ? data.getAdAppVersion() : null;
                Boolean adIsUpdate = data != null ? data.getAdIsUpdate() : null;
                Boolean adIsShowAds = data != null ? data.getAdIsShowAds() : null;
                Number adClickShowAds = data != null ? data.getAdClickShowAds() : null;
                AppUtils.log("IsShowAds: " + adIsShowAds);
                AppUtils.log("IsAppUpdate:" + isUpdateAvailable(SplashActivity.this, adAppVersion, adIsUpdate));
                AppUtils.log("ClickShowAdsCount: " + adClickShowAds);
                if (adIsShowAds != null) {
                    getSpeakerBoosterViewModel(SplashActivity.this).setShowAds(adIsShowAds);
                }
                // The value is computed again here rather than reusing the one built for the log
                // line; both calls give the same result for the same inputs.
                Boolean appUpdate = isUpdateAvailable(SplashActivity.this, adAppVersion, adIsUpdate);
                if (appUpdate != null) {
                    getSpeakerBoosterViewModel(SplashActivity.this).setAppUpdate(appUpdate);
                }
                if (adClickShowAds != null) {
                    getSpeakerBoosterViewModel(SplashActivity.this).setShowAdsClickCount(adClickShowAds.intValue());
                }
            }
            openHomeDelayed(SplashActivity.this);
        }
    };
    private SettingsViewModel speakerBoosterViewModel;
    private HashMap viewCache;

    /**
     * Returns TRUE whenever the installed versionName fails the areEqual check against the server's
     * version string; otherwise it returns the server's flag, which may be null. For example,
     * installed "1.2" against server "1.3" gives TRUE, while "1.2" against "1.2" with flag false
     * gives false. Any throwable from the package lookup is rethrown unchecked.
     */
    public static final Boolean isUpdateAvailable(SplashActivity splashActivity, String serverVersion, Boolean serverFlag) {
        try {
            return !Intrinsics.areEqual(splashActivity.getPackageManager().getPackageInfo(splashActivity.getPackageName(), PackageManager.GET_ACTIVITIES).versionName, serverVersion) ? Boolean.TRUE : serverFlag;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so the runnable runs on that
     * thread after 2000 ms; each call posts a separate runnable.
     */
    public static final void openHomeDelayed(final SplashActivity splashActivity) {
        Objects.requireNonNull(splashActivity);
        new Handler().postDelayed(new OpenHomeRunnable(splashActivity), 2000L);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate and setContentView so it is in effect when the
        // layout is inflated.
        setTheme(R.style.LauncherFullScreen);
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        SettingsViewModel viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(this).\u2026terViewModel::class.java)");
        speakerBoosterViewModel = viewModel;
        // With no network the static icon is made visible and the Lottie animation gone;
        // the fetch below still runs either way.
        if (!AppUtils.isNetworkAvailable(this)) {
            LinearLayout llAppIcon = (LinearLayout) findViewCached(R.id.llAppIcon);
            Intrinsics.checkExpressionValueIsNotNull(llAppIcon, "llAppIcon");
            Intrinsics.checkParameterIsNotNull(llAppIcon, "$this$visible");
            llAppIcon.setVisibility(View.VISIBLE);
            LottieAnimationView animationView = (LottieAnimationView) findViewCached(R.id.animationView);
            Intrinsics.checkExpressionValueIsNotNull(animationView, "animationView");
            Intrinsics.checkParameterIsNotNull(animationView, "$this$gone");
            animationView.setVisibility(View.GONE);
        }
        // Started last, after the view model field is set, so the callbacks can read it.
        ApiClientKt.fetchAds(getPackageName(), adListener);
    }

    public static final SettingsViewModel getSpeakerBoosterViewModel(SplashActivity splashActivity) {
        SettingsViewModel speakerBoosterViewModel = splashActivity.speakerBoosterViewModel;
        if (speakerBoosterViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("speakerBoosterViewModel");
            throw null;
        }
        return speakerBoosterViewModel;
    }

    /**
     * Looks views up lazily and keeps them by id in a map created on first use. A null result is
     * stored too, but reads back as null, so that id is searched again on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)", and the
        // method never actually returns.
        throw (T) thrown;
    }
}
