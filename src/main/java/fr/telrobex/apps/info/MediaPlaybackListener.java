/*
 * Player event callbacks with empty default bodies, so implementers override only the events they
 * need to handle.
 */
package fr.telrobex.apps.info;

public interface MediaPlaybackListener {
    default void onBackArrowClicked() {}

    default void onDisplayModeChanged(boolean isFullscreen, int orientation) {}

    default void onPlaybackStarted() {}

    default void onMediaPaused() {}

    default void onMediaResumed() {}

    default void onPlaybackStopped(boolean mediaEndReached) {}
}
