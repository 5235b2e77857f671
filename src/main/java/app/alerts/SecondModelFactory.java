package app.alerts;

import app.news.NewsAlertSource;

import q60.a_2;

import rs.c_2;

public final class SecondModelFactory implements c_2<BreakingNewsUseCase> {
  public final a_2<NewsAlertSource> sourceProvider;

  public SecondModelFactory(a_2<NewsAlertSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * Builds a new BreakingNewsUseCase on every call from the source's current value; no instance is
   * kept.
   */
  @Override
  public BreakingNewsUseCase get() {
    return newInstance(sourceProvider.get());
  }

  public static SecondModelFactory create(a_2<NewsAlertSource> sourceProvider) {
    return new SecondModelFactory(sourceProvider);
  }

  public static BreakingNewsUseCase newInstance(NewsAlertSource source) {
    return new BreakingNewsUseCase(source);
  }
}
