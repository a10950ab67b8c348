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
      // Calls closeDrawer(3) or openDrawer(3) depending on isDrawerOpen(3), and each call looks the
      // drawer up again through the view cache.
      DrawerLayout drawer = (DrawerLayout)this.activity.findViewCached(R.id.drawerLayout);
      if (drawer.isDrawerOpen(3)) {
         ((DrawerLayout)activity.findViewCached(R.id.drawerLayout)).closeDrawer(3);
      } else {
         ((DrawerLayout)activity.findViewCached(R.id.drawerLayout)).openDrawer(3);
      }
   }
}
