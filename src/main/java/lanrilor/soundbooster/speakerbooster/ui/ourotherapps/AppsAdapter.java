/*
 * Binds a list of OtherApps entries into card rows, each showing an icon loaded by Glide and the
 * app name. Every row is created with the adapter's click listener, and tapping a card passes that
 * row's OtherApps item to it. The listener must be set through setOnAppsClickListener before the
 * RecyclerView asks for its first view holder.
 */
package lanrilor.soundbooster.speakerbooster.ui.ourotherapps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import lanrilor.soundbooster.speakerbooster.R;
import lanrilor.soundbooster.speakerbooster.ui.ourotherapps.model.OtherApps;

public final class AppsAdapter extends RecyclerView.Adapter {
   private OnAppClickListener onAppsClickListener;
   /**
    * Stored as passed in; each item is cast to OtherApps on bind, so the list must hold only that
    * type.
    */
   private final List appList;

   public final void setOnAppsClickListener(OnAppClickListener onAppsClickListener) {
      this.onAppsClickListener = onAppsClickListener;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_our_other_apps_list, parent, false);
      OnAppClickListener listener = this.onAppsClickListener;
      // With no listener set, this throws UninitializedPropertyAccessException, so view holders
      // cannot be created before setOnAppsClickListener runs.
      if (listener == null) {
         Intrinsics.throwUninitializedPropertyAccessException("onAppsClickListener");
         throw null;
      } else {
         return new AppViewHolder(view, listener);
      }
   }

   @Override
   public int getItemCount() {
      return this.appList.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      AppViewHolder appHolder = (AppViewHolder)holder;
      appHolder.bind((OtherApps)this.appList.get(position));
   }

   public AppsAdapter(List appList) {
      super();
      this.appList = appList;
   }

   public interface OnAppClickListener {
      void onAppClick(OtherApps apps);
   }

   public static final class AppViewHolder extends RecyclerView.ViewHolder {
      private final CardView rootView;
      private final AppCompatImageView iconView;
      private final AppCompatTextView nameView;
      private final AppsAdapter.OnAppClickListener clickListener;

      public final void bind(final OtherApps item) {
         // Each bind replaces the card's click listener, so a recycled holder reports the item it
         // currently shows.
         this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               AppsAdapter.AppViewHolder.getClickListener(AppViewHolder.this).onAppClick(item);
            }
         });
         ImageView icon = this.iconView;
         String iconUrl = item.getAppIcon();
         // The placeholder drawable is shown while the icon URL loads.
         Glide.with(icon.getContext()).load(iconUrl).placeholder(R.drawable.ic_no_image).into(icon);

         this.nameView.setText(item.getAppName());
      }

      /**
       * This static accessor lets the anonymous click handler in bind read the holder's listener.
       */
      public static final AppsAdapter.OnAppClickListener getClickListener(AppViewHolder holder) {
         return holder.clickListener;
      }

      public AppViewHolder(View view, AppsAdapter.OnAppClickListener onAppsClickListener) {
         super(view);
         this.clickListener = onAppsClickListener;
         // Child views are looked up once here and reused on every bind.
         View found = view.findViewById(R.id.rootViewItemApps);
         this.rootView = (CardView)found;
         found = view.findViewById(R.id.imgItemAppIcon);
         this.iconView = (AppCompatImageView)found;
         found = view.findViewById(R.id.tvItemAppName);
         this.nameView = (AppCompatTextView)found;
      }
   }
}
