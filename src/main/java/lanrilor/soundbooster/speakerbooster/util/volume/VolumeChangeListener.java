/*
 * Callback that receives a stream's new volume together with its maximum whenever it changes.
 */
package lanrilor.soundbooster.speakerbooster.util.volume;

public interface VolumeChangeListener {
    void onVolumeChanged(int volume, int maxVolume);
}
