/*
 * Runs a started, unbound service that puts the app in the foreground with a quiet, ongoing
 * notification and removes it again, chosen by the action string of each start intent. onCreate
 * registers the notification channel on Android O and later, before any onStartCommand builds a
 * notification on that channel. The start action posts the notification; the stop action drops it
 * and ends the service. Intents with any other action do nothing but still return the redelivery
 * flag.
 */
package lanrilor.soundbooster.speakerbooster.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.internal.Intrinsics;

import lanrilor.soundbooster.speakerbooster.R;
import lanrilor.soundbooster.speakerbooster.ui.home.HomeActivity;

public final class ForegroundService extends Service {

    /**
     * Shared by the channel created in onCreate and the notification builder; on O and later both
     * must use the same id, or the notification is posted to a channel that was never registered.
     */
    private String channelId = "myChannel";

    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service is only driven by start intents.
        return null;
    }

    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26; older versions take their priority from
        // setPriority on the builder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.app_name);
            Intrinsics.checkExpressionValueIsNotNull(channelName, "getString(R.string.app_name)");
            String channelDescription = getString(R.string.volume_text);
            Intrinsics.checkExpressionValueIsNotNull(channelDescription, "getString(R.string.volume_text)");
            // IMPORTANCE_LOW lets the notification show without making a sound.
            NotificationChannel notificationChannel = new NotificationChannel(this.channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(channelDescription);
            getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // Throws if the intent is null, so every start must pass an intent.
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        if (Intrinsics.areEqual(intent.getAction(), "lanrilor.soundbooster.speakerbooster.foregroundservice.action.startforeground")) {
            Intent homeIntent = new Intent(this, HomeActivity.class);
            homeIntent.setAction("lanrilor.soundbooster.speakerbooster.action.home");
            // NEW_TASK together with CLEAR_TASK makes a tap on the notification start HomeActivity
            // as the root of a fresh task, replacing any activities already in it.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent openHome = PendingIntent.getActivity(this, 0, homeIntent, 0);
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_collapsed);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, this.channelId);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setCustomContentView(remoteViews);
            builder.setShowWhen(false);
            builder.setContentIntent(openHome);
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
            // VISIBILITY_SECRET keeps the notification off the lock screen; setOngoing keeps the
            // user from swiping it away.
            builder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
            builder.setOngoing(true);
            Notification notification = builder.build();
            Intrinsics.checkExpressionValueIsNotNull(notification, "NotificationCompat.Build\u2026\n                .build()");
            // The notification id must be nonzero for startForeground; 2715 identifies this
            // notification.
            startForeground(2715, notification);
        } else if (Intrinsics.areEqual(intent.getAction(), "lanrilor.soundbooster.speakerbooster.foregroundservice.action.stopforeground")) {
            // Passing true removes the notification along with the foreground state; stopSelf then
            // ends the service.
            stopForeground(true);
            stopSelf();
        }
        // After a kill the system restarts the service with the last intent instead of null.
        return START_REDELIVER_INTENT;
    }
}
