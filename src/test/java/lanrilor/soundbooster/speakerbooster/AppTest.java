package lanrilor.soundbooster.speakerbooster;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import lanrilor.soundbooster.speakerbooster.util.Preferences;
import lanrilor.soundbooster.speakerbooster.viewmodel.SettingsViewModel;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs each test in a fresh app: the shared parts that outlive an application are cleared, and the
 * web API answers from a MockWebServer on the port of the app's api_base_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected MockWebServer api = new MockWebServer();

    @Before
    public void clearShared() throws Exception {
        // The view model factory keeps the first application it was given.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        Preferences.setInstance(null);
        EffectInstance.INSTANCE.setAudioManager(null);
        EffectInstance.INSTANCE.setLoudnessEnhancer(null);
        api.start(Uri.parse(app.getString(R.string.api_base_url)).getPort());
    }

    @After
    public void stopApi() throws Exception {
        api.shutdown();
    }

    protected SettingsViewModel settings() {
        return new SettingsViewModel(app);
    }

    protected void goOffline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds, while answers arrive from the web API. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
