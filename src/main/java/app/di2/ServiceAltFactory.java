/*
 * Supplies GetRadioContentUseCase by passing a RadioV2Repository, a BookmarkRepository and a
 * HistoryRepository to RepositoryModule.provideRadioContentUseCase. create and the constructor
 * store the module and the three providers. get() reads each provider once per call and routes the
 * values through the static proxyProvide, which can also be called directly with repositories in
 * hand.
 */
package app.di2;

import app.radio.usecase.GetRadioContentUseCase;
import app.data.repository.RadioV2Repository;
import history4.HistoryRepository;
import repository.BookmarkRepository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies GetRadioContentUseCase, which radioV2Store builds from a radio, a bookmark and a
 * history repository. Each get() calls the module again.
 */
public final class ServiceAltFactory implements Factory<GetRadioContentUseCase> {
  public final RepositoryModule module;

  public final Provider<RadioV2Repository> firstProvider;

  public final Provider<BookmarkRepository> secondProvider;

  public final Provider<HistoryRepository> thirdProvider;

  public ServiceAltFactory(RepositoryModule module, Provider<RadioV2Repository> firstProvider,
      Provider<BookmarkRepository> secondProvider, Provider<HistoryRepository> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ServiceAltFactory create(RepositoryModule module,
      Provider<RadioV2Repository> firstProvider, Provider<BookmarkRepository> secondProvider,
      Provider<HistoryRepository> thirdProvider) {
    return new ServiceAltFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  /**
   * If radioV2Store returns null, this throws NullPointerException instead of returning
   * null.
   */
  public static GetRadioContentUseCase proxyProvide(RepositoryModule instance, RadioV2Repository r,
      BookmarkRepository br, HistoryRepository hr) {
    return Preconditions.checkNotNullFromProvides(instance.provideRadioContentUseCase(r, br, hr));
  }

  @Override
  public GetRadioContentUseCase get() {
    // Providers are read left to right, radio then bookmark then history, before the module method
    // runs; a failing provider ends the call with its own exception.
    return proxyProvide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
