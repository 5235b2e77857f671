/*
 * Dagger factory producing Client objects, each built from an InjectionModule pulled from the
 * injected provider.
 */
package injection;

import core.InjectionModule;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientFactory implements Factory<Client> {
  public final Provider<InjectionModule> injectionModuleProvider;

  public ClientFactory(Provider<InjectionModule> injectionModuleProvider) {
    this.injectionModuleProvider = injectionModuleProvider;
  }

  @Override
  public Client get() {
    // Each call queries the provider again and returns a new Client, so repeated calls never share
    // an instance.
    return newInstance(injectionModuleProvider.get());
  }

  public static ClientFactory create(Provider<InjectionModule> injectionModuleProvider) {
    return new ClientFactory(injectionModuleProvider);
  }

  public static Client newInstance(InjectionModule injectionModule) {
    return new Client(injectionModule);
  }
}
