package lanrilor.soundbooster.speakerbooster.ui.home;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import lanrilor.soundbooster.speakerbooster.R;

final class DrawerToggleListener implements View.OnClickListener {
   final HomeActivity activity;

   DrawerToggleListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Closes or opens the left drawer depending on whether it is open, and each call looks the
      // drawer up again through the view cache.
      DrawerLayout drawer = (DrawerLayout)this.activity.findViewCached(R.id.drawerLayout);
      if (drawer.isDrawerOpen(Gravity.LEFT)) {
         ((DrawerLayout)activity.findViewCached(R.id.drawerLayout)).closeDrawer(Gravity.LEFT);
      } else {
         ((DrawerLayout)activity.findViewCached(R.id.drawerLayout)).openDrawer(Gravity.LEFT);
      }
   }
}
