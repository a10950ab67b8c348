package lanrilor.soundbooster.speakerbooster.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.htrh.studio.rotatybutton.RotaryButton;

import java.time.Duration;

import lanrilor.soundbooster.speakerbooster.AppTest;
import lanrilor.soundbooster.speakerbooster.EffectInstance;
import lanrilor.soundbooster.speakerbooster.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives HomeActivity and checks what its controls do to the music stream volume, the shared
 * LoudnessEnhancer, the settings and the boost service. start must come after any setting a test
 * writes, because the activity reads the settings while it is set up. The helpers read back an
 * ImageView's resource id, the knob's progress and the effect's target gain; touch feeds raw
 * events to the knob, and settle steps the drawer's slide.
 */
public class HomeActivityTest extends AppTest {
    /**
     * The actions HomeActivity sends to the foreground service when the boost leaves zero and when
     * it returns to zero.
     */
    private static final String START = "lanrilor.soundbooster.speakerbooster.foregroundservice.action.startforeground";
    private static final String STOP = "lanrilor.soundbooster.speakerbooster.foregroundservice.action.stopforeground";

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private AudioManager audio;
    private int maxVolume;

    private void start() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        audio = app.getSystemService(AudioManager.class);
        maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    private void click(int id) {
        home.findViewById(id).performClick();
    }

    private int shown(int id) {
        // The resource id the shown drawable was created from, or 0 if it was not loaded from a
        // resource.
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int volume() {
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private RotaryButton knob() {
        return home.findViewById(R.id.louderProgress);
    }

    private float gain() {
        return EffectInstance.INSTANCE.getLoudnessEnhancer().getTargetGain();
    }

    private Vibrator vibrator() {
        Vibrator vibrator = home.getSystemService(Vibrator.class);
        // Cancelled first, so that isVibrating afterwards reflects only what the test does next.
        vibrator.cancel();
        return vibrator;
    }

    private void touch(RotaryButton knob, int action, float x, float y) {
        knob.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void theSavedThemeIsApplied() {
        // Written before start so the activity applies it while being created; isLightTheme is
        // nonzero only for a light theme.
        settings().setTheme("Light");
        start();

        TypedValue isLight = new TypedValue();
        home.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, isLight, true);
        assertTrue(isLight.data != 0);
    }

    @Test
    public void theVolumeBarSetsTheVolumeVibratesAndHighlightsItsPreset() {
        start();
        Vibrator vibrator = vibrator();

        ((SeekBar) home.findViewById(R.id.volumeProgress)).setProgress(maxVolume / 3);

        // A third of the maximum falls under the 30 preset, so img30 is highlighted and mute is
        // not; with a maximum of 15 this is volume 5.
        assertEquals(maxVolume / 3, volume());
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(R.drawable.ic_preset_selected, shown(R.id.img30));
        assertEquals(R.drawable.ic_preset_unselected, shown(R.id.imgMute));
    }

    @Test
    public void presetsSetTheVolumeAndTheBoost() {
        start();

        click(R.id.img60);
        // Integer division comes first, so with a maximum of 15, 15 / 3 * 2 is 10. The 60 preset
        // adds no boost, so the knob stays at 0.
        assertEquals(maxVolume / 3 * 2, volume());
        assertEquals(0, knob().getProgress());
        assertEquals(R.drawable.ic_preset_selected, shown(R.id.img60));

        click(R.id.imgMute);
        assertEquals(0, volume());

        // The 125 preset sets full volume and a boost of 2500 on both the knob and the effect's
        // gain, and moves the highlight off img100.
        click(R.id.img125);
        assertEquals(maxVolume, volume());
        assertEquals(2500, knob().getProgress());
        assertEquals(2500f, gain(), 0f);
        assertEquals(R.drawable.ic_preset_selected, shown(R.id.img125));
        assertEquals(R.drawable.ic_preset_unselected, shown(R.id.img100));
    }

    @Test
    public void highBoostsAskOnceThenApplyDirectly() {
        start();

        // A high preset first shows a confirmation dialog; No closes it and leaves the boost at 0.
        click(R.id.img150);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, knob().getProgress());

        click(R.id.img175);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnYes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(7500, knob().getProgress());
        assertEquals(maxVolume, volume());
        assertEquals(R.drawable.ic_preset_selected, shown(R.id.img175));

        click(R.id.imgMax);
        // Once confirmed, the max preset shows no new dialog: the latest dialog is still the
        // earlier one, and the boost goes straight to 10000.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals(10000, knob().getProgress());
        assertEquals(R.drawable.ic_preset_selected, shown(R.id.imgMax));
    }

    @Test
    public void everyShowAdsClickCountPresetsTheCountStartsAgain() {
        // With a count of 2, the first preset click raises the shared counter to 1 and the second
        // one wraps it back to 0.
        settings().setShowAdsClickCount(2);
        start();

        click(R.id.img30);
        assertEquals(1, settings().getShowAdsCount());
        click(R.id.img60);
        assertEquals(0, settings().getShowAdsCount());
    }

    @Test
    public void turningTheKnobBoostsAndRunsTheServiceUntilItIsBackAtZero() {
        // A saved slider value of 4000 is restored into both the knob and the gain when the
        // activity starts.
        settings().setLoudSlider(4000f);
        start();
        RotaryButton knob = knob();
        assertEquals(4000, knob.getProgress());
        assertEquals(4000f, gain(), 0f);

        shadowOf(app).clearStartedServices();
        // A tap at the right edge, halfway down, sets the knob to 2500. That value is saved,
        // applied as the gain and starts the service.
        touch(knob, MotionEvent.ACTION_DOWN, knob.getWidth(), knob.getHeight() / 2f);
        touch(knob, MotionEvent.ACTION_UP, knob.getWidth(), knob.getHeight() / 2f);
        assertEquals(2500, knob.getProgress());
        assertEquals(2500f, settings().getLoudSlider(), 0f);
        assertEquals(2500f, gain(), 0f);
        assertEquals(START, shadowOf(app).getNextStartedService().getAction());

        shadowOf(app).clearStartedServices();
        // A tap at the top centre brings the knob back to 0, which clears the gain and sends the
        // stop action.
        touch(knob, MotionEvent.ACTION_DOWN, knob.getWidth() / 2f, 0);
        touch(knob, MotionEvent.ACTION_UP, knob.getWidth() / 2f, 0);
        assertEquals(0, knob.getProgress());
        assertEquals(0f, settings().getLoudSlider(), 0f);
        assertEquals(0f, gain(), 0f);
        assertEquals(STOP, shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void theVibrationToggleFlipsTheSettingAndItsIcon() {
        start();
        assertEquals(R.drawable.ic_vibration_on, shown(R.id.imgChangeVibration));

        click(R.id.imgChangeVibration);

        assertFalse(settings().isVibrate());
        assertEquals(R.drawable.ic_vibration_off, shown(R.id.imgChangeVibration));
        Vibrator vibrator = vibrator();
        ((SeekBar) home.findViewById(R.id.volumeProgress)).setProgress(1);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void aVolumeChangeFromOutsideShowsOnTheBarWhileResumed() {
        start();
        SeekBar bar = home.findViewById(R.id.volumeProgress);

        changeVolumeOutside(2);
        assertEquals(2, bar.getProgress());

        controller.pause();
        // After pause the bar is no longer updated, so it keeps 2 although the volume is now 4.
        changeVolumeOutside(4);
        assertEquals(2, bar.getProgress());
    }

    private void changeVolumeOutside(int volume) {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // The change is published on the Settings.System URI, which the activity observes, and the
        // main looper is run so the observer's callback is delivered.
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDrawerButtonOpensAndClosesTheDrawerAndBackClosesItFirst() {
        start();
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);

        click(R.id.imgDrawerButton);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        click(R.id.imgDrawerButton);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        click(R.id.imgDrawerButton);
        settle(drawer);
        // The first back press only closes the open drawer; the second one finishes the activity.
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Plays the drawer's slide frame by frame, as drawing would. */
    private static void settle(DrawerLayout drawer) {
        // Sixty frames of 16 ms each, about one second, calling computeScroll every frame so the
        // drawer's slide advances.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }
}
