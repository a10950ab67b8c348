package lanrilor.soundbooster.speakerbooster

import android.app.Application
import android.media.AudioManager
import android.media.audiofx.LoudnessEnhancer

/**
 * Holds what every HomeActivity instance shares: the audio manager, the one loudness effect and the
 * application that BoosterApplication sets.
 */
object EffectInstance {
    var audioManager: AudioManager? = null
    var loudnessEnhancer: LoudnessEnhancer? = null
    var application: Application? = null
}
