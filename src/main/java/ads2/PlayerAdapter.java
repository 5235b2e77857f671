package ads2;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;

import coroutines.Continuation;

import functions.Function1;

import stdlib.Unit;

/**
 * Connects an ExoPlayer Player to ad playback. loadMediaSource follows the suspend-call
 * convention: its return value is either the result or a suspension marker, with the result
 * delivered later through the continuation.
 */
public interface PlayerAdapter {
    void setAdListener(@NonNull AdPlayer listener);

    // Suspending call: the last parameter is the continuation that receives the result
    Object loadMediaSource(
            @NonNull MediaSource mediaSource,
            @NonNull Uri relativePathIndependentMediaId,
            @NonNull Function1<? super Continuation<? super Unit>, ? extends Object> onStart,
            @NonNull Continuation<? super MediaSource> continuation);

    void setPlayer(@Nullable Player player);

    void release();
}
