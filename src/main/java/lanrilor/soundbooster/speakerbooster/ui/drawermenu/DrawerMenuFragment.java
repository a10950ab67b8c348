/*
 * Shows the drawer menu layout and wires its four rows to MenuClickListener, each tagged with a
 * position from 0 to 3 that the listener switches on: theme, share, rate and other apps. Views are
 * looked up through a per-fragment map from id to view. The map is filled on first lookup and
 * cleared when the view is destroyed, so lookups after the view is recreated search the new
 * hierarchy.
 */
package lanrilor.soundbooster.speakerbooster.ui.drawermenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import lanrilor.soundbooster.speakerbooster.R;
import lanrilor.soundbooster.speakerbooster.viewmodel.SettingsViewModel;

public final class DrawerMenuFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Maps an Integer view id to its View; created lazily on first lookup.
     */
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing stops views from the destroyed hierarchy being returned once a new view is
        // created.
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Scoped to the activity, so this is the same SettingsViewModel instance other fragments
        // of that activity get.
        SettingsViewModel viewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(requir\u2026terViewModel::class.java)");
        ((RelativeLayout) findCachedViewById(R.id.rvChangeTheme)).setOnClickListener(new MenuClickListener(0, this));
        ((RelativeLayout) findCachedViewById(R.id.rvShareUs)).setOnClickListener(new MenuClickListener(1, this));
        ((RelativeLayout) findCachedViewById(R.id.rvRateUs)).setOnClickListener(new MenuClickListener(2, this));
        ((RelativeLayout) findCachedViewById(R.id.rvOurOtherApps)).setOnClickListener(new MenuClickListener(3, this));
    }

    /**
     * Returns null without caching when there is no view yet or any more. A lookup whose
     * findViewById result is null stores null, so that id is searched again on the next call.
     */
    public View findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        Object obj = viewCache.get(Integer.valueOf(viewId));
        if (obj == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            obj = view.findViewById(viewId);
            viewCache.put(Integer.valueOf(viewId), obj);
        }
        return (View) obj;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_drawer_menu, viewGroup, false);
    }
}
