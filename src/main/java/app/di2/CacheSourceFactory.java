/*
 * Supplies ViewModelAdapter by handing a MainViewModel from sourceProvider to
 * AppModule.provideViewModelAdapter. Each get() reads the provider once and calls the module anew,
 * with nothing cached here; a null result throws NullPointerException through
 * checkNotNullFromProvides.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import presentation.main.MainViewModel;
import presentation.main.ViewModelAdapter;

public final class CacheSourceFactory implements Factory<ViewModelAdapter> {
  public final AppModule module;

  public final Provider<MainViewModel> sourceProvider;

  public CacheSourceFactory(AppModule module, Provider<MainViewModel> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static CacheSourceFactory create(AppModule module,
      Provider<MainViewModel> sourceProvider) {
    return new CacheSourceFactory(module, sourceProvider);
  }

  public static ViewModelAdapter proxyProvide(AppModule instance, MainViewModel source) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelAdapter(source));
  }

  @Override
  public ViewModelAdapter get() {
    // Whether the MainViewModel is shared between calls depends on how sourceProvider is bound.
    return proxyProvide(module, sourceProvider.get());
  }
}
