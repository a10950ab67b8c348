package lanrilor.soundbooster.speakerbooster.ui.home;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import lanrilor.soundbooster.speakerbooster.R;

final class ScrollTouchListener implements View.OnTouchListener {
   final HomeActivity activity;

   ScrollTouchListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // Stop the scroll view from stealing the gesture while this view is dragged
      ((ScrollView)this.activity.findViewCached(R.id.myScroll)).requestDisallowInterceptTouchEvent(true);
      // The view still gets every event, and returning true marks it consumed whether or not the
      // view used it.
      view.onTouchEvent(event);
      return true;
   }
}
