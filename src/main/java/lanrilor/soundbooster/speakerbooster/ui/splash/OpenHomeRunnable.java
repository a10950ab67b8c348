/*
 * Starts HomeActivity from the splash activity and then finishes the splash, so Back does not
 * return to it; SplashActivity.openHomeDelayed posts it.
 */
package lanrilor.soundbooster.speakerbooster.ui.splash;

import android.content.Intent;

import lanrilor.soundbooster.speakerbooster.ui.home.HomeActivity;

final class OpenHomeRunnable implements Runnable {
    final SplashActivity activity;

    OpenHomeRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        this.activity.startActivity(new Intent(this.activity, HomeActivity.class));
        this.activity.finish();
    }
}
