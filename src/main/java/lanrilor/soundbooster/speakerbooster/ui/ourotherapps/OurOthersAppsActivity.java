/*
 * Shows a list of other apps fetched from a remote API. onCreate applies the saved theme, loads a
 * banner ad, logs an open event and starts the fetch. The callback filters the response into
 * appList, builds the adapter, attaches it to the RecyclerView and hides the progress bar. Tapping
 * a row logs the chosen package and opens its redirect URL. Views are looked up through a lazily
 * created id-to-view cache shared by onCreate and the callback.
 */
package lanrilor.soundbooster.speakerbooster.ui.ourotherapps;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hk.telvatia.model.appinformation.Data;
import com.hk.telvatia.response.DataAllAppResponse;

import app.api.ApiClientKt;
import app.api.DataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import lanrilor.soundbooster.speakerbooster.AppUtils;
import lanrilor.soundbooster.speakerbooster.R;
import lanrilor.soundbooster.speakerbooster.utils.AdHelper;
import lanrilor.soundbooster.speakerbooster.utils.AnalyticsEvent;
import lanrilor.soundbooster.speakerbooster.utils.ThemeMode;
import lanrilor.soundbooster.speakerbooster.viewmodel.SettingsViewModel;
import lanrilor.soundbooster.speakerbooster.ui.ourotherapps.model.OtherApps;

public final class OurOthersAppsActivity extends AppCompatActivity implements AppsAdapter.OnAppClickListener {
   /**
    * Filled on the first lookup of each id by findViewCached; entries stay for the life of the
    * activity.
    */
   private HashMap viewById;
   private AppsAdapter adapter;
   private SettingsViewModel appViewModel;
   private FirebaseAnalytics analytics;

   /**
    * Filled by the API callback and handed to the adapter directly, so the adapter shows this same
    * list.
    */
   private List appList = new ArrayList();
   private DataCallback apiCallback = new DataCallback() {
      @Override
      public void onError(String message) {
         // On error only the spinner is hidden, and the list is left without an adapter.
         ProgressBar progressBar = (ProgressBar)OurOthersAppsActivity.this.findViewCached(R.id.progressBar);
         progressBar.setVisibility(View.GONE);
      }

      @Override
      public void onAllAppsLoaded(DataAllAppResponse response) {
         // A null response or null data hides the spinner without creating an adapter.
         if ((response != null ? response.getData() : null) != null) {
            Iterable data = response.getData();
            if (data != null) {
               for (Data item : (Iterable<Data>) data) {
                  String appName = item.getAppName();
                  String appIcon = item.getAppIcon();
                  String appPackageName = item.getAppPackageName();
                  String appRedirectUrl = item.getAppRedirectUrl();
                  Boolean appIsActive = item.getAppIsActive();
                  // Skip this app itself
                  if (!Intrinsics.areEqual(appPackageName, OurOthersAppsActivity.this.getPackageName())) {
                     // An entry without an active flag is skipped.
                     if (appIsActive == null) {
                        continue;
                     }

                     // Only entries flagged active are added, so an entry with another package
                     // name and a false flag is dropped.
                     if (appIsActive) {
                        OurOthersAppsActivity.getAppList(OurOthersAppsActivity.this).add(new OtherApps(appName, appIcon, appPackageName, appRedirectUrl));
                     }
                  }
               }
            }

            OurOthersAppsActivity activity = OurOthersAppsActivity.this;
            // A new adapter is built after filtering, and its click listener is set at once
            // because onCreateViewHolder throws without one.
            OurOthersAppsActivity.setAdapter(activity, new AppsAdapter(OurOthersAppsActivity.getAppList(activity)));
            OurOthersAppsActivity.getAdapter(OurOthersAppsActivity.this).setOnAppsClickListener(OurOthersAppsActivity.this);
            RecyclerView recyclerView = (RecyclerView)OurOthersAppsActivity.this.findViewCached(R.id.rvItemOurOtherAppsList);
            if (recyclerView != null) {
               // The layout is a vertical list that is not reversed.
               recyclerView.setLayoutManager(new LinearLayoutManager(OurOthersAppsActivity.this, LinearLayoutManager.VERTICAL, false));
            }

            RecyclerView appsList = (RecyclerView)OurOthersAppsActivity.this.findViewCached(R.id.rvItemOurOtherAppsList);
            appsList.setAdapter(OurOthersAppsActivity.getAdapter(OurOthersAppsActivity.this));
         }

         ProgressBar progressBar = (ProgressBar)OurOthersAppsActivity.this.findViewCached(R.id.progressBar);
         progressBar.setVisibility(View.GONE);
      }
   };

   /**
    * Throws UninitializedPropertyAccessException if called before the callback has created the
    * adapter.
    */
   public static final AppsAdapter getAdapter(OurOthersAppsActivity activity) {
      AppsAdapter adapter = activity.adapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
         throw null;
      }
      return adapter;
   }

   public static final List getAppList(OurOthersAppsActivity activity) {
      return activity.appList;
   }

   public static final void setAdapter(OurOthersAppsActivity activity, AppsAdapter adapter) {
      activity.adapter = adapter;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The theme is set before super.onCreate so that later inflated views use it; any other
      // stored value leaves the default theme in place.
      this.appViewModel = (new ViewModelProvider(this)).get(SettingsViewModel.class);
      String theme = this.appViewModel.getTheme();
      if (Intrinsics.areEqual(theme, ThemeMode.Dark.toString())) {
         this.setTheme(R.style.Theme_Dark);
      } else if (Intrinsics.areEqual(theme, ThemeMode.Light.toString())) {
         this.setTheme(R.style.Theme_Light);
      }

      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_our_others_apps);
      RelativeLayout adsContainer = (RelativeLayout)this.findViewCached(R.id.rvAdsContainer);
      AdHelper.loadBannerAd(this, adsContainer);
      // ViewModelProvider returns the same instance for this activity, so this reassignment keeps
      // the earlier view model.
      this.appViewModel = (new ViewModelProvider(this)).get(SettingsViewModel.class);
      this.analytics = FirebaseAnalytics.getInstance(this);
      FirebaseAnalytics firebase = this.analytics;
      // Analytics logging is skipped if no instance was returned.
      if (firebase != null) {
         String eventName = AnalyticsEvent.open_other_apps.toString();
         Bundle params = new Bundle();
         String key = AnalyticsEvent.open_other_apps_status.toString();
         String value = AnalyticsEvent.opened_other_apps_page.toString();
         params.putString(key, value);
         firebase.logEvent(eventName, params);
      }

      // Ads are marked as not allowed only after the banner request above.
      AdHelper.setAdsAllowed(false);
      ((ImageView)this.findViewCached(R.id.imgPreviousPageButton)).setOnClickListener(new BackClickListener(this));
      // The fetch starts last, once the views it updates exist; results arrive through
      // apiCallback.
      ApiClientKt.fetchAllApps(this.apiCallback);
   }

   public View findViewCached(int id) {
      if (this.viewById == null) {
         this.viewById = new HashMap();
      }

      // A cached null counts as a miss, so that id is looked up again on the next call.
      View view = (View)this.viewById.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewById.put(id, view);
      }

      return view;
   }

   @Override
   public void onAppClick(OtherApps apps) {
      FirebaseAnalytics firebase = this.analytics;
      if (firebase != null) {
         String eventName = AnalyticsEvent.other_apps.toString();
         Bundle params = new Bundle();
         String key = AnalyticsEvent.app_package_name.toString();
         params.putString(key, apps.getAppPackageName());
         firebase.logEvent(eventName, params);
      }

      // The package name is logged first, then the entry's redirect URL is opened.
      AppUtils.openUrl(this, apps.getAppRedirectUrl());
   }
}
