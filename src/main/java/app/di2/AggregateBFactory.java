/*
 * Supplies GetHomeContentUseCase by passing the headline, bookmark and history repositories taken
 * from three providers to RepositoryModule.provideHomeContentUseCase. The factory keeps only the
 * module and the providers, so each get() fetches fresh provider values and calls the module
 * method again. proxyProvide is static, so it can also be called with values already in hand.
 */
package app.di2;

import usecases.home.GetHomeContentUseCase;
import history4.HistoryRepository;
import repository.BookmarkRepository;
import app.repository.home.HeadlineV2Repository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies GetHomeContentUseCase, which headlineV2Store builds from the same three
 * repositories. A new call happens on every get().
 */
public final class AggregateBFactory implements Factory<GetHomeContentUseCase> {
  /**
   * Module whose provideHomeContentUseCase does the actual construction; it is final and set once
   * in the constructor.
   */
  public final RepositoryModule module;

  public final Provider<HeadlineV2Repository> firstProvider;

  public final Provider<BookmarkRepository> secondProvider;

  public final Provider<HistoryRepository> thirdProvider;

  public AggregateBFactory(RepositoryModule module, Provider<HeadlineV2Repository> firstProvider,
      Provider<BookmarkRepository> secondProvider, Provider<HistoryRepository> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static AggregateBFactory create(RepositoryModule module,
      Provider<HeadlineV2Repository> firstProvider, Provider<BookmarkRepository> secondProvider,
      Provider<HistoryRepository> thirdProvider) {
    return new AggregateBFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * If headlineV2Store returns null, this throws NullPointerException.
   */
  public static GetHomeContentUseCase proxyProvide(RepositoryModule instance, HeadlineV2Repository r,
      BookmarkRepository br, HistoryRepository hr) {
    return Preconditions.checkNotNullFromProvides(instance.provideHomeContentUseCase(r, br, hr));
  }

  @Override
  public GetHomeContentUseCase get() {
    // The three providers are read in argument order, first, second, third, before the module
    // runs; a provider that throws stops the call before provideHomeContentUseCase.
    return proxyProvide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
