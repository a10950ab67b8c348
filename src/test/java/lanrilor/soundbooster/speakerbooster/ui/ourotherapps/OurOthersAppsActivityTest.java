package lanrilor.soundbooster.speakerbooster.ui.ourotherapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lanrilor.soundbooster.speakerbooster.AppTest;
import lanrilor.soundbooster.speakerbooster.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Opens OurOthersAppsActivity against the mock web API and checks its list of other apps: the
 * request path, which entries are shown, the fallback icon, and that tapping a row opens that
 * row's address. A failed call must only hide the progress bar, and the back button finishes the
 * activity. openWhenLoaded waits until the progress bar is gone, which marks the call as finished
 * whether it succeeded or failed.
 */
public class OurOthersAppsActivityTest extends AppTest {

    /**
     * One app entry as JSON. The icon is always null and the redirect address ends in the name, so
     * each tap can be traced back to its row.
     */
    private static String app(String name, String packageName, boolean active) {
        return "{\"appName\":\"" + name + "\",\"appIcon\":null,\"appPackageName\":\"" + packageName
                + "\",\"appRedirectUrl\":\"https://example.org/" + name + "\",\"appIsActive\":" + active + "}";
    }

    private OurOthersAppsActivity openWhenLoaded() throws Exception {
        OurOthersAppsActivity list = Robolectric.buildActivity(OurOthersAppsActivity.class).setup().get();
        idleUntil(() -> list.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return list;
    }

    @Test
    public void listsTheActiveOtherAppsAndATapOpensItsAddress() throws Exception {
        // Five entries, of which only Notes and Torch are shown: Radio is inactive, Clock has no
        // active flag, and Self carries this app's own package name.
        api.enqueue(new MockResponse().setBody("{\"data\":[" + app("Notes", "a.notes", true) + ","
                + app("Radio", "a.radio", false) + ",{\"appName\":\"Clock\",\"appPackageName\":\"a.clock\"}," + app("Self", "lanrilor.soundbooster.speakerbooster", true) + ","
                + app("Torch", "a.torch", true) + "],\"success\":true,\"message\":\"ok\"}"));

        OurOthersAppsActivity list = openWhenLoaded();
        RecyclerView apps = list.findViewById(R.id.rvItemOurOtherAppsList);

        assertEquals("/api/Apps/GetAll?locale=en", api.takeRequest().getPath());
        assertEquals(2, apps.getChildCount());
        assertEquals("Notes", ((TextView) apps.getChildAt(0).findViewById(R.id.tvItemAppName)).getText().toString());
        assertEquals("Torch", ((TextView) apps.getChildAt(1).findViewById(R.id.tvItemAppName)).getText().toString());
        ImageView icon = apps.getChildAt(0).findViewById(R.id.imgItemAppIcon);
        // An entry with a null icon falls back to ic_no_image.
        assertEquals(R.drawable.ic_no_image, shadowOf(icon.getDrawable()).getCreatedFromResId());
        apps.getChildAt(1).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/Torch", opened.getDataString());
    }

    @Test
    public void anErrorOnlyHidesTheProgressBar() throws Exception {
        // The server drops the connection at once, so the call fails and no adapter is ever set.
        api.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));

        OurOthersAppsActivity list = openWhenLoaded();

        assertNull(((RecyclerView) list.findViewById(R.id.rvItemOurOtherAppsList)).getAdapter());
    }

    @Test
    public void backLeaves() {
        OurOthersAppsActivity list = Robolectric.buildActivity(OurOthersAppsActivity.class).setup().get();

        list.findViewById(R.id.imgPreviousPageButton).performClick();

        assertTrue(list.isFinishing());
    }
}
