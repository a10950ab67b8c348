/*
 * Reacts to the rotary loudness dial by saving the new level, starting or stopping the foreground
 * service, pushing the gain to the view model and the activity's LoudnessEnhancer, and refreshing
 * the volume icon. The listener holds the slider view and the HomeActivity, and reads the enhancer
 * and audio manager through the activity's getters. When the dial is released at zero,
 * onStopRotate resets the inner progress view to zero.
 */
package lanrilor.soundbooster.speakerbooster.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.util.Log;

import com.htrh.studio.rotatybutton.RotaryButton;

import kotlin.jvm.internal.Intrinsics;

import lanrilor.soundbooster.speakerbooster.R;
import lanrilor.soundbooster.speakerbooster.service.ForegroundService;

public final class LoudnessSliderListener implements RotaryButton.OnRotateListener {
   final RotaryButton slider;
   final HomeActivity activity;

   @Override
   public void onProgressChanged(int value) {
      // Only a level that differs from the stored one is saved and vibrates; the service intent
      // and gain steps below still run on every callback.
      if (activity.getLoudnessLevel() != value) {
         activity.setLoudnessLevel(value);
         // At zero, the inner progress view is reset and highlightSelected gets null, so no
         // selection stays highlighted.
         if (value == 0) {
            ((RotaryButton) slider.findViewById(R.id.louderProgress)).setProgress(0);
            activity.highlightSelected(null);
         }

         HomeActivity.Companion.vibrate(activity);
      }

      // Keep the foreground service running only while a boost is applied
      Activity host = activity;
      Intent intent;
      if (value > 0) {
         intent = new Intent(host, ForegroundService.class);
         intent.setAction("lanrilor.soundbooster.speakerbooster.foregroundservice.action.startforeground");
         host.startService(intent);
      } else {
         intent = new Intent(host, ForegroundService.class);
         intent.setAction("lanrilor.soundbooster.speakerbooster.foregroundservice.action.stopforeground");
         host.startService(intent);
      }

      try {
         // Negative values are clamped before reaching the view model or enhancer, so -3 becomes a
         // gain of 0.
         if (value <= 0) {
            value = 0;
         }

         LoudnessEnhancer enhancer = activity.getLoudnessEnhancer();
         // The view model is updated only when there is no enhancer or its target gain differs, so
         // a gain of 500 with value 500 skips the update.
         if (enhancer == null || enhancer.getTargetGain() != value) {
            activity.getSpeakerBoosterViewModel().setLoudSlider(value);
         }

         String tag = activity.getTag();
         StringBuilder message = new StringBuilder();
         message.append("invoke: slider value ");
         LoudnessEnhancer current = activity.getLoudnessEnhancer();
         Float gain;
         if (current != null) {
            gain = current.getTargetGain();
         } else {
            gain = null;
         }

         message.append(gain);
         message.append(" - ");
         message.append(((RotaryButton) slider.findViewById(R.id.louderProgress)).getProgressFraction());
         Log.d(tag, message.toString());
         enhancer = activity.getLoudnessEnhancer();
         if (enhancer != null) {
            enhancer.setTargetGain(value);
         }

         HomeActivity home = activity;
         AudioManager audioManager = home.getAudioManager();
         Integer volume;
         if (audioManager != null) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
         } else {
            volume = null;
         }

         // A missing audio manager throws here, so highlightVolumeIcon is skipped while the new
         // gain stays applied.
         if (volume == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         HomeActivity.Companion.highlightVolumeIcon(home, volume.intValue(), value);
      } catch (Throwable error) {
         // Any failure in the gain, logging or icon steps is logged and swallowed, so a dial move
         // does not end the activity.
         Log.d(activity.getTag(), "invoke: slider Error");
         error.printStackTrace();
      }

   }

   @Override
   public void onStartRotate(RotaryButton button) {
   }

   @Override
   public void onStopRotate(RotaryButton button) {
      // Releasing the dial at zero also zeroes the inner progress view.
      if (button.getProgress() == 0) {
         ((RotaryButton) slider.findViewById(R.id.louderProgress)).setProgress(0);
      }

   }

   LoudnessSliderListener(RotaryButton slider, HomeActivity activity) {
      this.slider = slider;
      this.activity = activity;
   }
}
