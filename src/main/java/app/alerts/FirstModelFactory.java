/*
 * Builds a MarketingAlertUseCase for injection from a NewsAlertSource provider. get asks the
 * provider for a source on every call and hands it to newInstance, so each get constructs a new
 * use case.
 */
package app.alerts;

import app.news.NewsAlertSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FirstModelFactory implements Factory<MarketingAlertUseCase> {
  public final Provider<NewsAlertSource> sourceProvider;

  public FirstModelFactory(Provider<NewsAlertSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public MarketingAlertUseCase get() {
    return newInstance(sourceProvider.get());
  }

  public static FirstModelFactory create(Provider<NewsAlertSource> sourceProvider) {
    return new FirstModelFactory(sourceProvider);
  }

  public static MarketingAlertUseCase newInstance(NewsAlertSource source) {
    return new MarketingAlertUseCase(source);
  }
}
