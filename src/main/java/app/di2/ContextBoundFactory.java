package app.di2;

import android.content.Context;
import app.player8.VideoPlayerInitializer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tracking.piano.PianoRepository;
import user.UserInfoRepository;

public final class ContextBoundFactory implements Factory<VideoPlayerInitializer> {
  /**
   * Builds the VideoPlayerInitializer through providePianoManager from a context and both
   * repositories. A null result throws NullPointerException.
   */
  public static VideoPlayerInitializer proxyProvide(AppModule instance, Context c,
      PianoRepository pr, UserInfoRepository ur) {
    return Preconditions.checkNotNullFromProvides(instance.providePianoManager(c, pr, ur));
  }
}
