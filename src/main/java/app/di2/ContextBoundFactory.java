/*
 * Supplies VideoPlayerInitializer from a Context, a PianoRepository and a UserInfoRepository
 * through AppModule.provideVideoPlayerInitializer. Its fields are private and it has no static
 * create, so it is built with the public constructor. get() reads each provider once per call and
 * delegates to the static proxyProvide.
 */
package app.di2;

import android.content.Context;
import app.player8.VideoPlayerInitializer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import tracking.piano.PianoRepository;
import user.UserInfoRepository;

public final class ContextBoundFactory implements Factory<VideoPlayerInitializer> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PianoRepository> pianoRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  public ContextBoundFactory(AppModule module, Provider<Context> contextProvider,
      Provider<PianoRepository> pianoRepositoryProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pianoRepositoryProvider = pianoRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  @Override
  public VideoPlayerInitializer get() {
    // Providers are queried in argument order, context first, then the Piano and user info
    // repositories; an exception from any of them aborts the call before the module method runs.
    return proxyProvide(module, contextProvider.get(), pianoRepositoryProvider.get(),
        userInfoRepositoryProvider.get());
  }

  /**
   * Builds the VideoPlayerInitializer through provideVideoPlayerInitializer from a context and
   * both repositories. A null result throws NullPointerException.
   */
  public static VideoPlayerInitializer proxyProvide(AppModule instance, Context c,
      PianoRepository pr, UserInfoRepository ur) {
    return Preconditions.checkNotNullFromProvides(instance.provideVideoPlayerInitializer(c, pr, ur));
  }
}
