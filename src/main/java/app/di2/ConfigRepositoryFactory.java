/*
 * Supplies the PostExecutionThread binding by passing a MainSchedulerProvider to
 * AppModule.provideUiThread. get() reads mainSchedulerProvider once per call and goes through the
 * static proxyProvide, which other code can call directly with a scheduler provider in hand.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import domain.executor.PostExecutionThread;
import javax.inject.Provider;
import threading.MainSchedulerProvider;

public final class ConfigRepositoryFactory implements Factory<PostExecutionThread> {
  public final AppModule module;

  public final Provider<MainSchedulerProvider> mainSchedulerProvider;

  public ConfigRepositoryFactory(AppModule module,
      Provider<MainSchedulerProvider> mainSchedulerProvider) {
    this.module = module;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  public static ConfigRepositoryFactory create(AppModule module,
      Provider<MainSchedulerProvider> mainSchedulerProvider) {
    return new ConfigRepositoryFactory(module, mainSchedulerProvider);
  }

  public static PostExecutionThread proxyProvide(AppModule instance,
      MainSchedulerProvider schedulerProvider) {
    // A null from provideUiThread is turned into a NullPointerException here, so injection fails
    // at once instead of handing out null.
    return Preconditions.checkNotNullFromProvides(instance.provideUiThread(schedulerProvider));
  }

  @Override
  public PostExecutionThread get() {
    return proxyProvide(module, mainSchedulerProvider.get());
  }
}
