package lanrilor.soundbooster.speakerbooster.ui.home;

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
      // Calls c(3) or r(3) depending on n(3), and each call looks the drawer up again through the
      // view cache.
      DrawerLayout drawer = (DrawerLayout)this.activity.findViewCached(R.id.drawerLayout);
      if (drawer.n(3)) {
         ((DrawerLayout)activity.findViewCached(R.id.drawerLayout)).c(3);
      } else {
         ((DrawerLayout)activity.findViewCached(R.id.drawerLayout)).r(3);
      }
   }
}
