/*
 * Click listener for the theme screen's back button that forwards the click to the activity's
 * onBackPressed.
 */
package lanrilor.soundbooster.speakerbooster.ui.themes;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final SelectThemeActivity activity;

    BackClickListener(SelectThemeActivity selectThemeActivity) {
        this.activity = selectThemeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
