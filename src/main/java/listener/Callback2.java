/*
 * Single-method listener that receives a PlaybackState when its event fires.
 */
package listener;

import measurement.PlaybackState;

public interface Callback2 {
    void onEvent(PlaybackState playbackState);
}
