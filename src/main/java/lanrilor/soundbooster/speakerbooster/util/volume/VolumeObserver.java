/*
 * Turns ContentObserver change notifications into volume callbacks for a single audio stream and
 * filters out notifications where the stream's volume did not move. lastVolume is seeded in the
 * constructor and updated before each callback, so the listener is only told of levels that differ
 * from the last one seen.
 */
package lanrilor.soundbooster.speakerbooster.util.volume;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

public final class VolumeObserver extends ContentObserver {
    private final AudioManager audioManager;
    private final int streamType;
    private final VolumeChangeListener listener;
    /**
     * Last volume seen; it starts at the stream's level at construction, so the first unchanged
     * notification reports nothing.
     */
    private int lastVolume;

    public VolumeObserver(Handler handler, AudioManager audioManager, int streamType, VolumeChangeListener listener) {
        super(handler);
        Intrinsics.checkParameterIsNotNull(handler, "handler");
        Intrinsics.checkParameterIsNotNull(audioManager, "audioManager");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.audioManager = audioManager;
        this.streamType = streamType;
        this.listener = listener;
        int volume = audioManager.getStreamVolume(streamType);
        lastVolume = volume;
    }

    // Notifies the listener only when the stream volume actually changed.
    public final void onChange(boolean selfChange) {
        // The maximum is read on every change. Example: the stream goes from 7 to 8 with a maximum
        // of 15, so lastVolume becomes 8 and the listener gets (8, 15); a repeat notification at 8
        // is dropped.
        final int maxVolume = this.audioManager.getStreamMaxVolume(this.streamType);
        final int currentVolume = this.audioManager.getStreamVolume(this.streamType);
        if (currentVolume != lastVolume) {
            lastVolume = currentVolume;
            listener.onVolumeChanged(currentVolume, maxVolume);
        }
    }
}
