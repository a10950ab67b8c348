/*
 * Handles the back arrow click by running the activity's normal back navigation through
 * onBackPressed.
 */
package lanrilor.soundbooster.speakerbooster.ui.ourotherapps;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
   final OurOthersAppsActivity activity;

   @Override
   public final void onClick(View view) {
      this.activity.onBackPressed();
   }

   BackClickListener(OurOthersAppsActivity activity) {
      this.activity = activity;
   }
}
