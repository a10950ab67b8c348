package lanrilor.soundbooster.speakerbooster.ui.home;

import android.view.View;

final class PowerToggleListener implements View.OnClickListener {
   final HomeActivity activity;

   PowerToggleListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      HomeActivity.getPrefHelper(this.activity).setVibrate(!HomeActivity.getPrefHelper(this.activity).isVibrate());
      HomeActivity.refreshToggleState(this.activity);
   }
}
