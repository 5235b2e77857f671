package app.alerts;

import app.news.NewsAlertSource;

import q60.a_2;

import rs.c_2;

public final class FirstModelFactory implements c_2<MarketingAlertUseCase> {
  public final a_2<NewsAlertSource> sourceProvider;

  public FirstModelFactory(a_2<NewsAlertSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * Builds a new MarketingAlertUseCase on every call from the source's current value; no instance
   * is kept.
   */
  @Override
  public MarketingAlertUseCase get() {
    return newInstance(sourceProvider.get());
  }

  public static FirstModelFactory create(a_2<NewsAlertSource> sourceProvider) {
    return new FirstModelFactory(sourceProvider);
  }

  public static MarketingAlertUseCase newInstance(NewsAlertSource source) {
    return new MarketingAlertUseCase(source);
  }
}
