/*
 * Drives the home screen of a volume booster: a SeekBar mirrors the music stream volume, and a
 * RotaryButton holds a boost level from 0 to levelMax. Preset buttons call setVolume, which moves
 * both controls and counts clicks toward showing an ad. The three highest boost presets first ask
 * for confirmation in a dialog, and the dialog is skipped once the user has confirmed once. The
 * AudioManager and a single LoudnessEnhancer on session 0 are kept in EffectInstance and shared.
 * onResume rereads the stream volume and registers a volume observer, which onPause unregisters;
 * highlightVolumeIcon maps control values back to the matching preset icon.
 */
package lanrilor.soundbooster.speakerbooster.ui.home

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.audiofx.LoudnessEnhancer
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import com.htrh.studio.rotatybutton.RotaryButton
import lanrilor.soundbooster.speakerbooster.AppUtils
import lanrilor.soundbooster.speakerbooster.EffectInstance
import lanrilor.soundbooster.speakerbooster.R
import lanrilor.soundbooster.speakerbooster.utils.AdHelper
import lanrilor.soundbooster.speakerbooster.utils.ThemeMode
import lanrilor.soundbooster.speakerbooster.util.volume.VolumeChangeListener
import lanrilor.soundbooster.speakerbooster.util.volume.VolumeObserverRegistrar
import lanrilor.soundbooster.speakerbooster.viewmodel.SettingsViewModel
import lanrilor.soundbooster.speakerbooster.ui.themes.SelectThemeActivity

class HomeActivity : AppCompatActivity(), VolumeChangeListener, View.OnClickListener {

    val tag = "HomeActivity ->"
    var audioManager: AudioManager? = null
    var loudnessEnhancer: LoudnessEnhancer? = null
    private var volumeObserver: VolumeObserverRegistrar? = null

    /**
     * Maximum index of STREAM_MUSIC, filled in by initVolume; every volume preset is a fraction of
     * it.
     */
    private var maxVolume = 0
    private var currentVolume: Int = 0
    var loudnessLevel = -1

    lateinit var speakerBoosterViewModel: SettingsViewModel

    /**
     * Boost presets as RotaryButton progress values on the 0..levelMax scale set in onCreate;
     * highlightVolumeIcon matches each one with a 500-wide window below it.
     */
    private val level125 = 2500
    private val level150 = 5000
    private val level175 = 7500
    private val levelMax = 10000

    /**
     * Picks the icon through a theme attribute so the drawable follows the active Dark or Light
     * theme; call it again after isVibrate changes.
     */
    fun setVibrationIcon() {
        val imageDrawable = if (speakerBoosterViewModel.isVibrate)
            AppUtils.themeDrawable(this, R.attr.VibrationActive)
        else
            AppUtils.themeDrawable(this, R.attr.VibrationPassive)

        val imgVibration: ImageView = findViewById(R.id.imgChangeVibration)
        imgVibration.setImageDrawable(imageDrawable)
    }

    /**
     * Resets all eight preset icons to the unselected drawable, then marks only imgVolume; passing
     * null just clears every highlight.
     */
    fun highlightSelected(imgVolume: ImageView?) {
        val emptyDrawable = AppUtils.themeDrawable(this, R.attr.ButtonClickUnSelect)

        val imgMute: ImageView = findViewById(R.id.imgMute)
        val img30: ImageView = findViewById(R.id.img30)
        val img60: ImageView = findViewById(R.id.img60)
        val img100: ImageView = findViewById(R.id.img100)

        val img125: ImageView = findViewById(R.id.img125)
        val img150: ImageView = findViewById(R.id.img150)
        val img175: ImageView = findViewById(R.id.img175)
        val imgMax: ImageView = findViewById(R.id.imgMax)

        imgMute.setImageDrawable(emptyDrawable)
        img30.setImageDrawable(emptyDrawable)
        img60.setImageDrawable(emptyDrawable)
        img100.setImageDrawable(emptyDrawable)

        img125.setImageDrawable(emptyDrawable)
        img150.setImageDrawable(emptyDrawable)
        img175.setImageDrawable(emptyDrawable)
        imgMax.setImageDrawable(emptyDrawable)

        if (imgVolume != null) {
            val selectedDrawable = AppUtils.themeDrawable(this, R.attr.ButtonClickSelect)
            imgVolume.setImageDrawable(selectedDrawable)
        }
    }

    //region Checknbox
    private fun setVolume(volume: Int, loudness: Int) {
        // This method calls neither AudioManager nor the enhancer itself; a changed SeekBar
        // progress is reported to the bar's OnSeekBarChangeListener.
        val volumeProgress: SeekBar = findViewById(R.id.volumeProgress)
        volumeProgress.progress = volume

        val louderProgress: RotaryButton = findViewById(R.id.louderProgress)
        louderProgress.setProgress(loudness)

        // Each preset application counts toward an ad: with showAdsClickCount 3, the third call
        // sets the ad flag and resets the count to 0.
        speakerBoosterViewModel.showAdsCount++

        if (speakerBoosterViewModel.showAdsCount >= speakerBoosterViewModel.showAdsClickCount) {
            AdHelper.setShouldShowAd(true)
            speakerBoosterViewModel.showAdsCount = 0
        }
    }

    override fun onClick(p0: View?) {
        // Presets are thirds of the stream maximum using integer division: a max of 15 gives 5, 10
        // and 15, and a max of 25 gives 8, 16 and 25.
        val volume1 = maxVolume.div(3)
        val volume2 = volume1.times(2)
        val volumeMax = maxVolume

        val zeroVolume = 0

        // A null view gives a null id, which matches no branch, so nothing happens.
        val currentId = p0?.id

        // Mute and the three volume presets clear the boost; 125 boosts directly, while 150, 175
        // and Max go through showConfirmDialog.
        if (currentId == R.id.imgMute) setVolume(zeroVolume, zeroVolume)
        else if (currentId == R.id.img30) setVolume(volume1, zeroVolume)
        else if (currentId == R.id.img60) setVolume(volume2, zeroVolume)
        else if (currentId == R.id.img100) setVolume(volume = volumeMax, loudness = zeroVolume)

        else if (currentId == R.id.img125) setVolume(volume = volumeMax, loudness = level125)
        else if (currentId == R.id.img150) showConfirmDialog(id = R.id.img150)
        else if (currentId == R.id.img175) showConfirmDialog(id = R.id.img175)
        else if (currentId == R.id.imgMax) showConfirmDialog(id = R.id.imgMax)
    }

    /**
     * Builds and wires the dialog on every call, even when it won't be shown; once isShowPopUp is
     * true the chosen boost is applied at once, so the confirmation appears only until the first
     * Yes.
     */
    private fun showConfirmDialog(id: Int) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_question)

        val btnYes: Button = dialog.findViewById(R.id.btnYes)
        val btnNo: Button = dialog.findViewById(R.id.btnNo)

        btnYes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Starts at level150, so an id outside the three presets still gets that boost.
                var loudnessPercent = level150

                val selectedImg = id

                if (selectedImg == R.id.img150) loudnessPercent = level150
                else if (selectedImg == R.id.img175) loudnessPercent = level175
                else if (selectedImg == R.id.imgMax) loudnessPercent = levelMax

                setVolume(volume = maxVolume, loudness = loudnessPercent)
                // Records the consent so later high-boost clicks skip the dialog.
                speakerBoosterViewModel.isShowPopUp = true

                dialog.dismiss()
            }
        })

        btnNo.setOnClickListener(DismissDialogListener(dialog))

        // Removes the default window background behind the dialog_question layout.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if (!speakerBoosterViewModel.isShowPopUp) dialog.show()
        else {
            // Same id-to-level mapping as the Yes handler, applied without asking.
            var loudnessPercent = level150

            val selectedImg = id

            if (selectedImg == R.id.img150) loudnessPercent = level150
            else if (selectedImg == R.id.img175) loudnessPercent = level175
            else if (selectedImg == R.id.imgMax) loudnessPercent = levelMax

            setVolume(volume = maxVolume, loudness = loudnessPercent)
        }
    }
    //endregion Checknbox

    //region Inits

    private fun initVolume() {
        // Created once and kept in EffectInstance for reuse; EffectInstance.application must
        // already be set, or the !! throws.
        if (EffectInstance.audioManager == null) EffectInstance.audioManager = EffectInstance.application!!.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

        audioManager = EffectInstance.audioManager
        maxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        currentVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)

        val volumeProgress: SeekBar = findViewById(R.id.volumeProgress)
        // The max must be set before the progress; otherwise a current volume above the bar's
        // previous max would be clamped.
        volumeProgress.max = maxVolume

        val volumeProgress1: SeekBar = findViewById(R.id.volumeProgress)
        volumeProgress1.progress = currentVolume
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The ViewModel is read before super.onCreate because setTheme must run before the views
        // are inflated; any other theme value leaves the manifest theme in place.
        speakerBoosterViewModel = ViewModelProvider(this)[SettingsViewModel::class.java]
        val mode = speakerBoosterViewModel.theme

        if (mode == ThemeMode.Dark.toString()) setTheme(R.style.Theme_Dark)
        else if (mode == ThemeMode.Light.toString()) setTheme(R.style.Theme_Light)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        val louderProgress: RotaryButton = findViewById(R.id.louderProgress)
        louderProgress.setOnTouchListener(ScrollTouchListener(this))

        speakerBoosterViewModel = ViewModelProvider(this)[SettingsViewModel::class.java]
        val rvAdViewContainer: RelativeLayout = findViewById(R.id.rvAdViewContainer)

        /* ADS */
        AdHelper.setActivity(this)
        AdHelper.setAdContainer(rvAdViewContainer)
        AdHelper.setViewModel(ViewModelProvider(this)[SettingsViewModel::class.java])

        val activity: Any = this
        if (activity is SelectThemeActivity) AdHelper.setThemeCallback(activity)

        AdHelper.loadBannerAd(this, rvAdViewContainer)
        AdHelper.loadInterstitialAd(false)

        val imgMute: ImageView = findViewById(R.id.imgMute)
        val img30: ImageView = findViewById(R.id.img30)
        val img60: ImageView = findViewById(R.id.img60)
        val img100: ImageView = findViewById(R.id.img100)

        val img125: ImageView = findViewById(R.id.img125)
        val img150: ImageView = findViewById(R.id.img150)
        val img175: ImageView = findViewById(R.id.img175)
        val imgMax: ImageView = findViewById(R.id.imgMax)

        imgMute.setOnClickListener(this)
        img30.setOnClickListener(this)
        img60.setOnClickListener(this)
        img100.setOnClickListener(this)

        img125.setOnClickListener(this)
        img150.setOnClickListener(this)
        img175.setOnClickListener(this)
        imgMax.setOnClickListener(this)

        // Sets the dial's range to 0..levelMax, which the level constants and
        // highlightVolumeIcon's windows assume.
        louderProgress.setMax(levelMax)

        val imgVibration: ImageView = findViewById(R.id.imgChangeVibration)
        imgVibration.setOnClickListener(PowerToggleListener(this))

        setVibrationIcon()

        // One LoudnessEnhancer on audio session 0 is shared through EffectInstance; if
        // construction throws a RuntimeException it stays null, and the ?. call below skips
        // enabling it.
        if (EffectInstance.loudnessEnhancer == null) {
            try {
                EffectInstance.loudnessEnhancer = LoudnessEnhancer(0)
            } catch (e: RuntimeException) {
                EffectInstance.loudnessEnhancer = null
                e.printStackTrace()
            }
        }

        loudnessEnhancer = EffectInstance.loudnessEnhancer
        loudnessEnhancer?.enabled = true

        // initVolume runs before the seek listener is attached, so setting the initial progress
        // doesn't reach VolumeSeekListener.
        initVolume()

        val sbVolume: SeekBar = findViewById(R.id.volumeProgress)
        sbVolume.setOnSeekBarChangeListener(VolumeSeekListener(this))

        val sbLoudness: RotaryButton = findViewById(R.id.louderProgress)

        sbLoudness.setOnRotateListener(LoudnessSliderListener(sbLoudness, this))

        try {
            // Restores the saved boost level; any exception while reading or applying it shows a
            // toast instead of escaping onCreate.
            Log.i(tag, speakerBoosterViewModel.loudSlider.toInt().toString())
            val louderProgress1: RotaryButton = findViewById(R.id.louderProgress)
            louderProgress1.setProgress(speakerBoosterViewModel.loudSlider.toInt())
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.volume_booster_error), Toast.LENGTH_LONG).show()
        }

        val drawerLayout: ImageView = findViewById(R.id.imgDrawerButton)
        drawerLayout.setOnClickListener(DrawerToggleListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Clears the ad flag on return; initVolume then rereads the volume, which may have changed
        // while the activity was paused.
        AdHelper.setShouldShowAd(false)
        initVolume()

        // Register the observer
        if (volumeObserver == null) volumeObserver = VolumeObserverRegistrar(this)
        // The registrar is created once and reused; registering here pairs with unregister in
        // onPause, so volume changes are tracked only between onResume and onPause.
        volumeObserver?.register(AudioManager.STREAM_MUSIC, this)
    }

    //endregion Inits

    //region Overrides & Animation

    override fun onVolumeChanged(volumeIndex: Int, flags: Int) {
        // Keeps the bar in step with stream volume changes reported by the observer; the flags are
        // ignored.
        val volumeProgress: SeekBar = findViewById(R.id.volumeProgress)
        volumeProgress.progress = volumeIndex
    }

    override fun onBackPressed() {
        val drawerLayout: DrawerLayout = findViewById(R.id.drawerLayout)

        // Back closes an open left drawer first and falls through to the default handling only
        // when the drawer is closed.
        when {
            drawerLayout.isDrawerOpen(Gravity.LEFT) -> drawerLayout.closeDrawer(Gravity.LEFT)
            else -> super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        volumeObserver?.unregister()
    }

    private val viewCache = HashMap<Int, View?>()

    /**
     * Looks up a view once and caches it by id; a cached null is not treated as a hit, so a
     * missing view is searched for again on the next call.
     */
    fun findViewCached(id: Int): View? = viewCache[id] ?: findViewById<View>(id).also { viewCache[id] = it }

    companion object {
        /**
         * Maps control values back to a preset icon, clearing every highlight first and leaving
         * none if nothing matches. With no boost, the volume must equal a preset exactly; for
         * example, with a max of 15, a volume of 10 selects img60.
         */
        fun highlightVolumeIcon(activity: HomeActivity, seekVolume: Int, seekLoudness: Int) {
            activity.highlightSelected(null)

            var targetImg = R.id.imgMute

            if (seekLoudness == 0) {
                if (seekVolume == 0) targetImg = R.id.imgMute
                else if (seekVolume == activity.maxVolume.div(3)) targetImg = R.id.img30
                else if (seekVolume == activity.maxVolume.div(3).times(2)) targetImg = R.id.img60
                else if (seekVolume == activity.maxVolume) targetImg = R.id.img100
                else return
            } else {
                // Boost presets only count when the bar is at full volume, read from the SeekBar
                // rather than from seekVolume.
                val volumeProgress: SeekBar = activity.findViewById(R.id.volumeProgress)

                if (volumeProgress.progress != activity.maxVolume) return

                // Checked from the top, each preset takes values above its level minus 500: 9600
                // gives Max, 7300 gives 175, exactly 7000 falls to 150, and values of 2000 or less
                // match none.
                if (activity.levelMax.minus(500) < seekLoudness || seekLoudness == activity.levelMax) targetImg = R.id.imgMax
                else if (activity.level175.minus(500) < seekLoudness || seekLoudness == activity.level175) targetImg = R.id.img175
                else if (activity.level150.minus(500) < seekLoudness || seekLoudness == activity.level150) targetImg = R.id.img150
                else if (activity.level125.minus(500) < seekLoudness || seekLoudness == activity.level125) targetImg = R.id.img125
                else return
            }

            activity.highlightSelected(imgVolume = activity.findViewById(targetImg))
        }

        /**
         * Vibrates for 200 ms only when isVibrate is on; API 26 and up use a one-shot
         * VibrationEffect, while older devices use the plain duration overload.
         */
        fun vibrate(homeActivity: HomeActivity) {
            if (homeActivity.speakerBoosterViewModel.isVibrate) {
                val vibrator = homeActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                else vibrator.vibrate(200)
            }
        }
    }

}
