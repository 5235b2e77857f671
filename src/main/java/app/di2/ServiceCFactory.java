/*
 * Supplies GetTvContentUseCase by passing a TvRepository, a BookmarkRepository and a
 * HistoryRepository to RepositoryModule.provideTvContentUseCase. The factory holds only the module
 * and three providers, all final. Each get() fetches fresh provider values and calls the module
 * method again through the static proxyProvide.
 */
package app.di2;

import app.repository.tv.TvRepository;
import history4.HistoryRepository;
import repository.BookmarkRepository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tvcontent.GetTvContentUseCase;

/**
 * Supplies GetTvContentUseCase, which tvV2Store builds from a TvRepository plus bookmark and history
 * repositories. Nothing is cached between calls.
 */
public final class ServiceCFactory implements Factory<GetTvContentUseCase> {
  /**
   * Module whose provideTvContentUseCase builds the use case; set once by the constructor.
   */
  public final RepositoryModule module;

  public final Provider<TvRepository> firstProvider;

  public final Provider<BookmarkRepository> secondProvider;

  public final Provider<HistoryRepository> thirdProvider;

  public ServiceCFactory(RepositoryModule module, Provider<TvRepository> firstProvider,
      Provider<BookmarkRepository> secondProvider, Provider<HistoryRepository> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ServiceCFactory create(RepositoryModule module,
      Provider<TvRepository> firstProvider, Provider<BookmarkRepository> secondProvider,
      Provider<HistoryRepository> thirdProvider) {
    return new ServiceCFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * If tvV2Store returns null, this throws NullPointerException.
   */
  public static GetTvContentUseCase proxyProvide(RepositoryModule instance, TvRepository ds,
      BookmarkRepository br, HistoryRepository hr) {
    return Preconditions.checkNotNullFromProvides(instance.provideTvContentUseCase(ds, br, hr));
  }

  @Override
  public GetTvContentUseCase get() {
    // Providers are read in argument order, TV repository first and history repository last; if
    // one throws, provideTvContentUseCase is not called.
    return proxyProvide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
