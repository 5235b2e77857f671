/*
 * Dagger factory creating Logger instances from an InjectionModule that it fetches through its
 * provider.
 */
package injection;

import core.InjectionModule;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoggerFactory implements Factory<Logger> {
  public final Provider<InjectionModule> injectionModuleProvider;

  public LoggerFactory(Provider<InjectionModule> injectionModuleProvider) {
    this.injectionModuleProvider = injectionModuleProvider;
  }

  @Override
  public Logger get() {
    // Asks the provider on every call and wraps the result in a new Logger; nothing is stored
    // between calls.
    return newInstance(injectionModuleProvider.get());
  }

  public static LoggerFactory create(Provider<InjectionModule> injectionModuleProvider) {
    return new LoggerFactory(injectionModuleProvider);
  }

  public static Logger newInstance(InjectionModule injectionModule) {
    return new Logger(injectionModule);
  }
}
