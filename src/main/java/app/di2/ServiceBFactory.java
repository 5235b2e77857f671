/*
 * Supplies GetRadioShowContentUseCase by handing a RadioV2Repository, a BookmarkRepository and a
 * HistoryRepository to RepositoryModule.provideRadioShowContentUseCase. get() reads each of the
 * three providers once per call and passes the values, with the module, to the static
 * proxyProvide.
 */
package app.di2;

import app.radio.usecase.GetRadioShowContentUseCase;
import app.data.repository.RadioV2Repository;
import history4.HistoryRepository;
import repository.BookmarkRepository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies GetRadioShowContentUseCase, which radioV2Repository builds from a radio, a
 * bookmark and a history repository. Nothing is cached between calls.
 */
public final class ServiceBFactory implements Factory<GetRadioShowContentUseCase> {
  public final RepositoryModule module;

  public final Provider<RadioV2Repository> firstProvider;

  public final Provider<BookmarkRepository> secondProvider;

  public final Provider<HistoryRepository> thirdProvider;

  public ServiceBFactory(RepositoryModule module, Provider<RadioV2Repository> firstProvider,
      Provider<BookmarkRepository> secondProvider, Provider<HistoryRepository> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ServiceBFactory create(RepositoryModule module,
      Provider<RadioV2Repository> firstProvider, Provider<BookmarkRepository> secondProvider,
      Provider<HistoryRepository> thirdProvider) {
    return new ServiceBFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  public static GetRadioShowContentUseCase proxyProvide(RepositoryModule instance, RadioV2Repository r,
      BookmarkRepository br, HistoryRepository hr) {
    // checkNotNullFromProvides passes a non-null use case through unchanged and throws
    // NullPointerException on null, so no caller ever sees null.
    return Preconditions.checkNotNullFromProvides(instance.provideRadioShowContentUseCase(r, br, hr));
  }

  @Override
  public GetRadioShowContentUseCase get() {
    // Argument order fixes the provider order: radio, bookmark, history; an exception from one
    // stops the rest and the module call.
    return proxyProvide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
