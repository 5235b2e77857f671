/*
 * Dagger factory that builds a Cache from an InjectionModule obtained through a provider.
 */
package injection;

import core.InjectionModule;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheFactory implements Factory<Cache> {
  public final Provider<InjectionModule> injectionModuleProvider;

  public CacheFactory(Provider<InjectionModule> injectionModuleProvider) {
    this.injectionModuleProvider = injectionModuleProvider;
  }

  @Override
  public Cache get() {
    // Fetches the module again on every call and constructs a new Cache each time; no instance is
    // kept here.
    return newInstance(injectionModuleProvider.get());
  }

  public static CacheFactory create(Provider<InjectionModule> injectionModuleProvider) {
    return new CacheFactory(injectionModuleProvider);
  }

  public static Cache newInstance(InjectionModule injectionModule) {
    return new Cache(injectionModule);
  }
}
