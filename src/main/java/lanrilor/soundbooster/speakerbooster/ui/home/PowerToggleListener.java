/*
 * Flips the view model's vibrate flag on each click, then has the activity redraw its vibration
 * icon to match the new value.
 */
package lanrilor.soundbooster.speakerbooster.ui.home;

import android.view.View;

final class PowerToggleListener implements View.OnClickListener {
   final HomeActivity activity;

   PowerToggleListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.getSpeakerBoosterViewModel().setVibrate(!this.activity.getSpeakerBoosterViewModel().isVibrate());
      this.activity.setVibrationIcon();
   }
}
