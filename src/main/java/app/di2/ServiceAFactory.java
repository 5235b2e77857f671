package app.di2;

import app.data.tv.TvDataSource;
import history4.HistoryRepository;
import bookmark.BookmarkRepository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ui.clicks.TvV2Repository;

/**
 * Supplies TvV2Repository, which provideTvV2Repository builds from a TvDataSource plus bookmark
 * and history repositories. Nothing is cached between calls.
 */
public final class ServiceAFactory implements Factory<TvV2Repository> {
  public final RepositoryModule module;

  public final Provider<TvDataSource> firstProvider;

  public final Provider<BookmarkRepository> secondProvider;

  public final Provider<HistoryRepository> thirdProvider;

  public ServiceAFactory(RepositoryModule module, Provider<TvDataSource> firstProvider,
      Provider<BookmarkRepository> secondProvider, Provider<HistoryRepository> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ServiceAFactory create(RepositoryModule module,
      Provider<TvDataSource> firstProvider, Provider<BookmarkRepository> secondProvider,
      Provider<HistoryRepository> thirdProvider) {
    return new ServiceAFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * If provideTvV2Repository returns null, this throws NullPointerException.
   */
  public static TvV2Repository proxyProvide(RepositoryModule instance, TvDataSource ds,
      BookmarkRepository br, HistoryRepository hr) {
    return Preconditions.checkNotNullFromProvides(instance.provideTvV2Repository(ds, br, hr));
  }

  @Override
  public TvV2Repository get() {
    // Arguments resolve left to right: data source, then bookmark, then history, all before the
    // module call.
    return proxyProvide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
