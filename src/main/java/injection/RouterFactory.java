/*
 * Dagger factory that supplies Router objects built from a provider-supplied InjectionModule.
 */
package injection;

import core.InjectionModule;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RouterFactory implements Factory<Router> {
  public final Provider<InjectionModule> injectionModuleProvider;

  public RouterFactory(Provider<InjectionModule> injectionModuleProvider) {
    this.injectionModuleProvider = injectionModuleProvider;
  }

  @Override
  public Router get() {
    return newInstance(injectionModuleProvider.get());
  }

  /**
   * Static entry point for wiring: it only stores the provider, and no Router is built until get()
   * is called.
   */
  public static RouterFactory create(Provider<InjectionModule> injectionModuleProvider) {
    return new RouterFactory(injectionModuleProvider);
  }

  public static Router newInstance(InjectionModule injectionModule) {
    return new Router(injectionModule);
  }
}
