/*
 * Taps each row of HomeActivity's drawer menu and checks the intent it starts: the theme picker, a
 * share chooser, the store page and the other-apps list. Offline, sharing must start nothing and
 * only show the no-internet toast. Each test builds one HomeActivity on its first tap and reads
 * the next started intent from it.
 */
package lanrilor.soundbooster.speakerbooster.ui.drawermenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import lanrilor.soundbooster.speakerbooster.AppTest;
import lanrilor.soundbooster.speakerbooster.R;
import lanrilor.soundbooster.speakerbooster.ui.home.HomeActivity;
import lanrilor.soundbooster.speakerbooster.ui.ourotherapps.OurOthersAppsActivity;
import lanrilor.soundbooster.speakerbooster.ui.themes.SelectThemeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DrawerMenuTest extends AppTest {
    /**
     * The store page of this app's own package; both sharing and rating use it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=lanrilor.soundbooster.speakerbooster";

    private HomeActivity home;

    private Intent tap(int row) {
        if (home == null) {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        }
        home.findViewById(row).performClick();
        // Returns null when the tap started nothing, which the offline test relies on.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void changeThemeOpensTheThemePicker() {
        assertEquals(SelectThemeActivity.class.getName(), tap(R.id.rvChangeTheme).getComponent().getClassName());
    }

    @Test
    public void shareOffersTheTextAndTheStoreLink() {
        Intent chooser = tap(R.id.rvShareUs);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The expected text is the volume_text string, then " - ", then the store link.
        assertEquals(app.getString(R.string.volume_text) + " - " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateUsOpensTheStorePage() {
        Intent view = tap(R.id.rvRateUs);

        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(STORE, view.getDataString());
    }

    @Test
    public void ourOtherAppsOpensTheList() {
        assertEquals(OurOthersAppsActivity.class.getName(), tap(R.id.rvOurOtherApps).getComponent().getClassName());
    }

    @Test
    public void offlineShareOnlyToastsNoInternet() {
        goOffline();

        assertNull(tap(R.id.rvShareUs));
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }
}
