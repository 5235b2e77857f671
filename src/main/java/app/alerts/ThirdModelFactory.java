/*
 * Builds a LiveAlertUseCase for injection from a NewsAlertSource provider. get asks the provider
 * for a source on every call and passes it to newInstance, so each get constructs a new use case.
 */
package app.alerts;

import app.news.NewsAlertSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ThirdModelFactory implements Factory<LiveAlertUseCase> {
  public final Provider<NewsAlertSource> sourceProvider;

  public ThirdModelFactory(Provider<NewsAlertSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public LiveAlertUseCase get() {
    return newInstance(sourceProvider.get());
  }

  public static ThirdModelFactory create(Provider<NewsAlertSource> sourceProvider) {
    return new ThirdModelFactory(sourceProvider);
  }

  public static LiveAlertUseCase newInstance(NewsAlertSource source) {
    return new LiveAlertUseCase(source);
  }
}
