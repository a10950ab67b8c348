/*
 * Sends a click on a theme row to SelectThemeActivity.selectTheme: index 0 chooses Light and 1
 * chooses Dark. The target must be a SelectThemeActivity, or the cast throws ClassCastException.
 */
package lanrilor.soundbooster.speakerbooster.ui.themes;

import android.view.View;

import lanrilor.soundbooster.speakerbooster.utils.ThemeMode;

public final class ThemeClickListener implements View.OnClickListener {
    public final int index;

    public final Object target;

    public ThemeClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        int index = this.index;
        if (index == 0) {
            SelectThemeActivity.selectTheme((SelectThemeActivity) this.target, ThemeMode.Light.toString());
        } else if (index == 1) {
            SelectThemeActivity.selectTheme((SelectThemeActivity) this.target, ThemeMode.Dark.toString());
        } else {
            // Any index other than 0 or 1 ends in a NullPointerException from "throw null".
            throw null;
        }
    }
}
