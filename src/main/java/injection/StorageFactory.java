/*
 * Dagger factory that builds Storage objects from an InjectionModule obtained through a provider.
 */
package injection;

import core.InjectionModule;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageFactory implements Factory<Storage> {
  public final Provider<InjectionModule> injectionModuleProvider;

  public StorageFactory(Provider<InjectionModule> injectionModuleProvider) {
    this.injectionModuleProvider = injectionModuleProvider;
  }

  @Override
  public Storage get() {
    return newInstance(injectionModuleProvider.get());
  }

  public static StorageFactory create(Provider<InjectionModule> injectionModuleProvider) {
    return new StorageFactory(injectionModuleProvider);
  }

  /**
   * Direct construction path; get() funnels into it after fetching the module, so both routes
   * build Storage identically.
   */
  public static Storage newInstance(InjectionModule injectionModule) {
    return new Storage(injectionModule);
  }
}
