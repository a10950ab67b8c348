/*
 * Starts ForegroundService with its start action and checks the foreground notification it posts:
 * its id, a channel named after the app, the collapsed layout, the ongoing flag, and a tap intent
 * that opens HomeActivity. A second command with the stop action must then take the service out of
 * the foreground, remove the notification and stop the service.
 */
package lanrilor.soundbooster.speakerbooster.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import lanrilor.soundbooster.speakerbooster.AppTest;
import lanrilor.soundbooster.speakerbooster.R;
import lanrilor.soundbooster.speakerbooster.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

public class ForegroundServiceTest extends AppTest {

    /**
     * All of the service's actions share this prefix, and only the last word differs.
     */
    private static Intent action(String name) {
        return new Intent("lanrilor.soundbooster.speakerbooster.foregroundservice.action." + name);
    }

    @Test
    public void startPutsTheServiceInTheForegroundWithItsNotificationAndStopRemovesIt() {
        ServiceController<ForegroundService> controller =
                Robolectric.buildService(ForegroundService.class, action("startforeground")).create().startCommand(0, 1);
        ShadowService service = shadowOf(controller.get());

        Notification notification = service.getLastForegroundNotification();
        assertEquals(2715, service.getLastForegroundNotificationId());
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId());
        assertEquals(app.getString(R.string.app_name), channel.getName());
        assertEquals(app.getString(R.string.volume_text), channel.getDescription());
        assertEquals(R.layout.notification_collapsed, notification.contentView.getLayoutId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());

        // withIntent swaps the controller's intent, so the same service instance receives the stop
        // action with start id 2.
        controller.withIntent(action("stopforeground")).startCommand(0, 2);
        assertTrue(service.isForegroundStopped());
        assertTrue(service.getNotificationShouldRemoved());
        assertTrue(service.isStoppedBySelf());
    }
}
