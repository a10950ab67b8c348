/*
 * Drives the theme picker screen under Robolectric: each test builds it through open, clicks a
 * view by id, then checks the saved theme, the analytics log, the next started activity or whether
 * the screen is finishing. The helpers read the activity that open stored, so open must run first
 * in each test.
 */
package lanrilor.soundbooster.speakerbooster.ui.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import lanrilor.soundbooster.speakerbooster.AppTest;
import lanrilor.soundbooster.speakerbooster.R;
import lanrilor.soundbooster.speakerbooster.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class SelectThemeActivityTest extends AppTest {
    private SelectThemeActivity picker;

    private void open() {
        picker = Robolectric.buildActivity(SelectThemeActivity.class).setup().get();
    }

    private int shown(int id) {
        // Reads back the resource id the image's drawable was created from, which tells the
        // selected mark from the unselected one.
        return shadowOf(((ImageView) picker.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void assertWentHome() {
        Intent home = shadowOf(picker).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The progress bar must be hidden once the screen hands over to the home screen.
        assertEquals(View.GONE, picker.findViewById(R.id.progressBarSelectTheme).getVisibility());
    }

    @Test
    public void choosingAThemeSavesItLogsItAndGoesHome() {
        open();
        // With no theme set beforehand, the dark row starts marked as selected.
        assertEquals(R.drawable.ic_selected_theme, shown(R.id.imgDark));
        assertEquals(R.drawable.ic_select_theme, shown(R.id.imgLight));

        picker.findViewById(R.id.llThemeLight).performClick();

        assertEquals("Light", settings().getTheme());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.equals("select_theme theme_name=Light")));
        assertWentHome();
    }

    @Test
    public void withAdsAndAnUpdateItGoesHomeOnceTheInterstitialCloses() {
        // Set before open, so the screen is built with ads and an update flagged and Light already
        // chosen.
        settings().setShowAds(true);
        settings().setAppUpdate(true);
        settings().setTheme("Light");
        open();
        assertEquals(R.drawable.ic_selected_theme, shown(R.id.imgLight));

        picker.findViewById(R.id.llThemeDark).performClick();

        assertEquals("Dark", settings().getTheme());
        assertWentHome();
    }

    @Test
    public void backLeaves() {
        open();

        picker.findViewById(R.id.imgPreviousPageButton).performClick();

        assertTrue(picker.isFinishing());
    }
}
