/*
 * Applies seek bar progress directly as the music stream volume. It then vibrates and refreshes
 * the volume icon, using the new volume together with the rotary boost's current progress.
 */
package lanrilor.soundbooster.speakerbooster.ui.home;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.htrh.studio.rotatybutton.RotaryButton;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import lanrilor.soundbooster.speakerbooster.R;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
   final HomeActivity activity;

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      AudioManager audioManager = activity.getAudioManager();
      Unit result;
      if (audioManager != null) {
         // Flag 0 changes the volume without showing the system volume UI.
         audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
         result = Unit.INSTANCE;
      } else {
         result = null;
      }

      // A null audio manager leaves result null, and throwNpe raises a NullPointerException, so
      // there is no vibration or icon update for that change.
      if (result == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         HomeActivity.Companion.vibrate(activity);
         final HomeActivity host = activity;
         HomeActivity.Companion.highlightVolumeIcon(host, progress, ((RotaryButton)host.findViewCached(R.id.louderProgress)).getProgress());
      }
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }

   VolumeSeekListener(HomeActivity activity) {
      this.activity = activity;
   }
}
