/*
 * Exposes a player's state: pause, seek, fullscreen and mute checks suspend and deliver a Boolean,
 * while live, playing and title return at once.
 */
package app.playback2;

import kotlin.coroutines.Continuation;

public interface PlaybackState {
    Object canPauseAsync(Continuation<? super Boolean> continuation);

    Object canSeekAsync(Continuation<? super Boolean> continuation);

    Object isFullscreenAsync(Continuation<? super Boolean> continuation);

    boolean isLive();

    Object isMutedAsync(Continuation<? super Boolean> continuation);

    boolean isPlaying();

    String getTitle();
}
