/*
 * Supplies GetHeadlineTaxonomyContentUseCase to the Dagger graph by calling
 * RepositoryModule.provideHeadlineTaxonomyContentUseCase with a headline, a bookmark and a history
 * repository. create or the constructor stores the module and the three providers. get() pulls one
 * value from each provider and passes them, with the module, to the static proxyProvide, which
 * rejects a null result.
 */
package app.di2;

import usecases.home.GetHeadlineTaxonomyContentUseCase;
import history4.HistoryRepository;
import repository.BookmarkRepository;
import app.repository.home.HeadlineV2Repository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies GetHeadlineTaxonomyContentUseCase, which headlineV2Repository builds from a
 * headline, a bookmark and a history repository. No use case is cached here.
 */
public final class AggregateAFactory implements Factory<GetHeadlineTaxonomyContentUseCase> {
  public final RepositoryModule module;

  public final Provider<HeadlineV2Repository> firstProvider;

  public final Provider<BookmarkRepository> secondProvider;

  public final Provider<HistoryRepository> thirdProvider;

  public AggregateAFactory(RepositoryModule module, Provider<HeadlineV2Repository> firstProvider,
      Provider<BookmarkRepository> secondProvider, Provider<HistoryRepository> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static AggregateAFactory create(RepositoryModule module,
      Provider<HeadlineV2Repository> firstProvider, Provider<BookmarkRepository> secondProvider,
      Provider<HistoryRepository> thirdProvider) {
    return new AggregateAFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  public static GetHeadlineTaxonomyContentUseCase proxyProvide(RepositoryModule instance,
      HeadlineV2Repository r, BookmarkRepository br, HistoryRepository hr) {
    // checkNotNullFromProvides returns a non-null use case unchanged and throws
    // NullPointerException otherwise, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideHeadlineTaxonomyContentUseCase(r, br, hr));
  }

  @Override
  public GetHeadlineTaxonomyContentUseCase get() {
    // Arguments are evaluated left to right, so the headline, bookmark and history providers are
    // asked in that order; if any of them throws, the module method is never reached.
    return proxyProvide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
