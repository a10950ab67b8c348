package lanrilor.soundbooster.speakerbooster.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import lanrilor.soundbooster.speakerbooster.AppTest;
import lanrilor.soundbooster.speakerbooster.R;
import lanrilor.soundbooster.speakerbooster.ui.home.HomeActivity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Runs SplashActivity against the mock web API. Online, it shows the animation, asks for the app
 * details of this package, stores the ad settings from the answer, and opens HomeActivity two
 * seconds later while finishing itself. Offline, it shows the static icon instead, and after the
 * failed call it still opens HomeActivity with showAds left false.
 */
public class SplashActivityTest extends AppTest {

    @Test
    public void storesTheSettingsTheApiSentThenOpensHome() throws Exception {
        // adIsShowAds, adIsUpdate and adClickShowAds are expected back as showAds, appUpdate and
        // showAdsClickCount.
        api.enqueue(new MockResponse().setBody("{\"data\":{\"adAppVersion\":\"1.0\",\"adIsUpdate\":false,"
                + "\"adIsShowAds\":true,\"adClickShowAds\":3},\"success\":true,\"message\":\"ok\"}"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.animationView).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.llAppIcon).getVisibility());
        // showAds starts out false, so its turning true marks the moment the answer has been
        // stored.
        idleUntil(() -> settings().isShowAds());

        assertEquals("/api/AppDetails/GetByPackageName?packageName=lanrilor.soundbooster.speakerbooster",
                api.takeRequest().getPath());
        assertFalse(settings().isAppUpdate());
        assertEquals(3, settings().getShowAdsClickCount());
        assertOpensHomeAfterTwoSeconds(splash);
    }

    @Test
    public void offlineShowsTheStaticIconAndAnErrorStillOpensHome() throws Exception {
        goOffline();
        api.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(View.VISIBLE, splash.findViewById(R.id.llAppIcon).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.animationView).getVisibility());
        idleUntil(() -> {
            // Each round also advances the looper by two seconds, so a pending start of
            // HomeActivity can fire after the failed call.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(settings().isShowAds());
    }

    private static void assertOpensHomeAfterTwoSeconds(SplashActivity splash) {
        ShadowActivity shadow = shadowOf(splash);
        // 1.9 seconds of looper time must pass with nothing started; the next 0.1 seconds must
        // start HomeActivity and finish the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadow.peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
