/*
 * Receives three argument-free playback notifications: start, pause and stop.
 */
package app.player.resources;

public interface PlaybackCallbacks {

    void onPlaybackStart();

    void onPlaybackPause();

    void onPlaybackStop();
}
