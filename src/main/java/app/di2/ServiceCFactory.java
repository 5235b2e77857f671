package app.di2;

import app.data.tv.TvDataSource;
import history4.HistoryRepository;
import bookmark.BookmarkRepository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ui.clicks.TvV2Store;

/**
 * Supplies TvV2Store, which provideTvV2Store builds from a TvDataSource plus bookmark and history
 * repositories. Nothing is cached between calls.
 */
public final class ServiceCFactory implements Factory<TvV2Store> {
  public final RepositoryModule module;

  public final Provider<TvDataSource> firstProvider;

  public final Provider<BookmarkRepository> secondProvider;

  public final Provider<HistoryRepository> thirdProvider;

  public ServiceCFactory(RepositoryModule module, Provider<TvDataSource> firstProvider,
      Provider<BookmarkRepository> secondProvider, Provider<HistoryRepository> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ServiceCFactory create(RepositoryModule module,
      Provider<TvDataSource> firstProvider, Provider<BookmarkRepository> secondProvider,
      Provider<HistoryRepository> thirdProvider) {
    return new ServiceCFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * If provideTvV2Store returns null, this throws NullPointerException.
   */
  public static TvV2Store proxyProvide(RepositoryModule instance, TvDataSource ds,
      BookmarkRepository br, HistoryRepository hr) {
    return Preconditions.checkNotNullFromProvides(instance.provideTvV2Store(ds, br, hr));
  }

  @Override
  public TvV2Store get() {
    // Arguments resolve left to right: data source, then bookmark, then history, all before the
    // module call.
    return proxyProvide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
