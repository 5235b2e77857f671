/*
 * Dagger factory producing a new Session from the InjectionModule its provider returns.
 */
package injection;

import core.InjectionModule;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<Session> {
  public final Provider<InjectionModule> injectionModuleProvider;

  public SessionFactory(Provider<InjectionModule> injectionModuleProvider) {
    this.injectionModuleProvider = injectionModuleProvider;
  }

  @Override
  public Session get() {
    // The provider is consulted on each call, so every Session gets whatever module the provider
    // hands out at that moment.
    return newInstance(injectionModuleProvider.get());
  }

  public static SessionFactory create(Provider<InjectionModule> injectionModuleProvider) {
    return new SessionFactory(injectionModuleProvider);
  }

  public static Session newInstance(InjectionModule injectionModule) {
    return new Session(injectionModule);
  }
}
