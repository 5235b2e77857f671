/*
 * Builds a BreakingNewsUseCase for injection from a NewsAlertSource provider. get asks the
 * provider for a source on every call and passes it to newInstance, so each get constructs a new
 * use case.
 */
package app.alerts;

import app.news.NewsAlertSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SecondModelFactory implements Factory<BreakingNewsUseCase> {
  public final Provider<NewsAlertSource> sourceProvider;

  public SecondModelFactory(Provider<NewsAlertSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public BreakingNewsUseCase get() {
    return newInstance(sourceProvider.get());
  }

  public static SecondModelFactory create(Provider<NewsAlertSource> sourceProvider) {
    return new SecondModelFactory(sourceProvider);
  }

  public static BreakingNewsUseCase newInstance(NewsAlertSource source) {
    return new BreakingNewsUseCase(source);
  }
}
