/*
 * Dagger factory that turns an InjectionModule supplied by a provider into a new Config.
 */
package injection;

import core.InjectionModule;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<Config> {
  public final Provider<InjectionModule> injectionModuleProvider;

  public ConfigFactory(Provider<InjectionModule> injectionModuleProvider) {
    this.injectionModuleProvider = injectionModuleProvider;
  }

  @Override
  public Config get() {
    return newInstance(injectionModuleProvider.get());
  }

  public static ConfigFactory create(Provider<InjectionModule> injectionModuleProvider) {
    return new ConfigFactory(injectionModuleProvider);
  }

  /**
   * Builds a Config directly from a module already in hand; get() reaches the same constructor
   * after asking the provider.
   */
  public static Config newInstance(InjectionModule injectionModule) {
    return new Config(injectionModule);
  }
}
