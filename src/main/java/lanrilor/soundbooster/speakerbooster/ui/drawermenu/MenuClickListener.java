/*
 * Handles clicks on drawer menu rows, choosing an action from the position fixed at construction.
 * Position 0 opens the theme picker, 1 shares a text with the app's store link through a chooser,
 * 2 opens the app's store page and 3 opens the other-apps screen. The fragment is held as Object
 * and cast to DrawerMenuFragment in every branch, so another fragment type fails with
 * ClassCastException on click. Sharing and the other-apps screen check network availability first
 * and show a long no-internet toast when it is missing.
 */
package lanrilor.soundbooster.speakerbooster.ui.drawermenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import lanrilor.soundbooster.speakerbooster.AppUtils;
import lanrilor.soundbooster.speakerbooster.R;
import lanrilor.soundbooster.speakerbooster.ui.ourotherapps.OurOthersAppsActivity;
import lanrilor.soundbooster.speakerbooster.ui.themes.SelectThemeActivity;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Must still be attached when a click arrives, since requireContext throws otherwise.
     */
    public final Object fragment;
    public final int position;

    public MenuClickListener(final int position, final Object fragment) {
        this.position = position;
        this.fragment = fragment;
    }

    /**
     * The nested tests check positions 0, 1, 2 and 3 in turn; position 2, for example, passes the
     * first two tests and opens the store page.
     */
    public final void onClick(final View view) {
        final int position = this.position;
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        // Any position outside 0 to 3 ends here and throws NullPointerException.
                        throw null;
                    } else {
                        Context context = ((DrawerMenuFragment) this.fragment).requireContext();
                        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                        if (AppUtils.isNetworkAvailable(context)) {
                            ((DrawerMenuFragment) this.fragment).startActivity(new Intent(((DrawerMenuFragment) this.fragment).requireContext(), OurOthersAppsActivity.class));
                        } else {
                            Toast.makeText(((DrawerMenuFragment) this.fragment).requireContext(), ((DrawerMenuFragment) this.fragment).requireContext().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Context context = ((DrawerMenuFragment) this.fragment).requireContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                    // The rate row makes no network check, unlike rows 1 and 3.
                    AppUtils.openUrl(context, "https://play.google.com/store/apps/details?id=lanrilor.soundbooster.speakerbooster");
                }
            } else {
                Fragment fragment1 = ((DrawerMenuFragment) this.fragment);
                int index = DrawerMenuFragment.DEFAULT_INDEX;
                Context context = fragment1.requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                if (AppUtils.isNetworkAvailable(context)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // The shared text is the volume_text string, a dash and the app's store link.
                    intent.putExtra(Intent.EXTRA_TEXT, fragment1.requireActivity().getString(R.string.volume_text) + " - https://play.google.com/store/apps/details?id=lanrilor.soundbooster.speakerbooster");
                    intent.setType("text/plain");
                    Context context2 = fragment1.requireContext();
                    // createChooser makes the system show its picker even when a default app for
                    // sending text is set.
                    Intent createChooser = Intent.createChooser(intent, "Se\u00e7iniz");
                    context2.startActivity(createChooser, null);
                } else {
                    Toast.makeText(fragment1.requireContext(), fragment1.requireContext().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            ((DrawerMenuFragment) this.fragment).startActivity(new Intent(((DrawerMenuFragment) this.fragment).requireContext(), SelectThemeActivity.class));
        }
    }
}
