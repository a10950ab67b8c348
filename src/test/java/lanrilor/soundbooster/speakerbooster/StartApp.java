/*
 * Follows a launch by hand. The launch intent names the first activity, and a loop runs the main
 * looper until that activity starts another one, which is then set up and printed the same way.
 * Each printout walks the visible view tree depth first, one line per view with its type, resource
 * name, text, image resource and seek bar progress.
 */
package lanrilor.soundbooster.speakerbooster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import lanrilor.soundbooster.speakerbooster.viewmodel.SettingsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, at its launcher activity against the web API of the
 * api_base_url setting, follows it to the home screen and prints what each screen shows. Not part
 * of the tests: the README runs it on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("lanrilor.soundbooster.speakerbooster");
        // Resolving the class from the intent's component starts whichever activity the package
        // manager reports as the launcher.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        Intent next = null;
        // Up to 100 rounds, each with 100 ms of real sleep and 100 ms of looper time, about ten
        // seconds. This gives the web API answer time to arrive and posted delays time to expire.
        // The first screen is printed once, before any waiting.
        for (int wait = 0; wait < 100 && next == null; wait++) {
            if (wait == 0) {
                show(screen);
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(screen).getNextStartedActivity();
        }
        // Read after the first screen has started the next one, so the values show the settings as
        // they stand at that point.
        SettingsViewModel settings = new SettingsViewModel(RuntimeEnvironment.getApplication());
        System.out.println("settings: showAds=" + settings.isShowAds() + " appUpdate=" + settings.isAppUpdate()
                + " showAdsClickCount=" + settings.getShowAdsClickCount());
        // If nothing started within the loop, next is null and this line throws.
        show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get());
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        show(activity.getWindow().getDecorView(), "");
    }

    private static void show(View view, String indent) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        // Only ids whose top byte is 0x7f, the app package's own resources, are named; View.NO_ID,
        // zero and framework ids are skipped.
        if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // getCreatedFromResId gives 0 for a drawable not loaded from a resource, and such a
            // drawable gets no bracket.
            int drawable = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            line += drawable > 0 ? " [" + view.getResources().getResourceEntryName(drawable) + "]" : "";
        }
        if (view instanceof SeekBar) {
            line += " " + ((SeekBar) view).getProgress() + "/" + ((SeekBar) view).getMax();
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
