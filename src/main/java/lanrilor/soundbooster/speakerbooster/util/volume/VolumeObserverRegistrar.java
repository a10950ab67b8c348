/*
 * Watches the system settings for volume changes on behalf of a listener. register builds a
 * VolumeObserver for one stream type, bound to a main-looper Handler, and subscribes it to
 * Settings.System and all URIs below it. unregister removes that observer again.
 */
package lanrilor.soundbooster.speakerbooster.util.volume;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Registers a VolumeObserver for the system settings, where volume changes are published, and
 * unregisters it.
 */
public final class VolumeObserverRegistrar {
    private final Context context;
    private VolumeObserver observer;

    public VolumeObserverRegistrar(Context context) {
        this.context = context;
    }

    public void register(int streamType, VolumeChangeListener listener) {
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Because of the main-looper Handler, the observer's onChange callbacks run on the UI
        // thread.
        observer = new VolumeObserver(new Handler(Looper.getMainLooper()), audioManager, streamType, listener);
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
    }

    public void unregister() {
        // Does nothing when no observer is registered, and clearing the field turns a second call
        // into a no-op.
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }
}
