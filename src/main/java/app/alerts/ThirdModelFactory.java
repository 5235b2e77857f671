package app.alerts;

import app.news.NewsAlertSource;

import q60.a_2;

import rs.c_2;

public final class ThirdModelFactory implements c_2<LiveAlertUseCase> {
  public final a_2<NewsAlertSource> sourceProvider;

  public ThirdModelFactory(a_2<NewsAlertSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * Builds a new LiveAlertUseCase on every call from the source's current value; no instance is
   * kept.
   */
  @Override
  public LiveAlertUseCase get() {
    return newInstance(sourceProvider.get());
  }

  public static ThirdModelFactory create(a_2<NewsAlertSource> sourceProvider) {
    return new ThirdModelFactory(sourceProvider);
  }

  public static LiveAlertUseCase newInstance(NewsAlertSource source) {
    return new LiveAlertUseCase(source);
  }
}
