/*
 * Supplies GetTvProgramContentUseCase by passing a TvRepository, a BookmarkRepository and a
 * HistoryRepository to RepositoryModule.provideTvProgramContentUseCase. The module and the three
 * providers are fixed at construction. get() reads each provider once, in that order, and hands
 * the values to the static proxyProvide.
 */
package app.di2;

import app.repository.tv.TvRepository;
import history4.HistoryRepository;
import repository.BookmarkRepository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tvcontent.GetTvProgramContentUseCase;

/**
 * Supplies GetTvProgramContentUseCase, which tvV2Repository builds from a TvRepository plus bookmark
 * and history repositories. Nothing is cached between calls.
 */
public final class ServiceAFactory implements Factory<GetTvProgramContentUseCase> {
  /**
   * Module that builds the use case; final and set only by the constructor.
   */
  public final RepositoryModule module;

  public final Provider<TvRepository> firstProvider;

  public final Provider<BookmarkRepository> secondProvider;

  public final Provider<HistoryRepository> thirdProvider;

  public ServiceAFactory(RepositoryModule module, Provider<TvRepository> firstProvider,
      Provider<BookmarkRepository> secondProvider, Provider<HistoryRepository> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ServiceAFactory create(RepositoryModule module,
      Provider<TvRepository> firstProvider, Provider<BookmarkRepository> secondProvider,
      Provider<HistoryRepository> thirdProvider) {
    return new ServiceAFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * If tvV2Repository returns null, this throws NullPointerException.
   */
  public static GetTvProgramContentUseCase proxyProvide(RepositoryModule instance, TvRepository ds,
      BookmarkRepository br, HistoryRepository hr) {
    return Preconditions.checkNotNullFromProvides(instance.provideTvProgramContentUseCase(ds, br, hr));
  }

  @Override
  public GetTvProgramContentUseCase get() {
    // Because arguments are evaluated left to right, the TV repository is fetched first and the
    // history repository last; if any provider throws, provideTvProgramContentUseCase is never
    // called.
    return proxyProvide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
