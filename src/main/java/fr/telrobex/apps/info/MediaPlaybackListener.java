package fr.telrobex.apps.info;

/**
 * Every callback defaults to a no-op, so implementers override only the events they need.
 */
public interface MediaPlaybackListener {
    default void onPlaybackStarted() {}

    default void onPlaybackStateChanged(boolean isFullscreen, int orientation) {}

    default void onPlaybackFinished() {}

    default void onMediaPaused() {}

    default void onMediaResumed() {}

    default void onMuteChanged(boolean isMuted) {}
}
