/*
 * Dagger factory creating a new Token from the InjectionModule supplied by its provider.
 */
package injection;

import core.InjectionModule;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenFactory implements Factory<Token> {
  public final Provider<InjectionModule> injectionModuleProvider;

  public TokenFactory(Provider<InjectionModule> injectionModuleProvider) {
    this.injectionModuleProvider = injectionModuleProvider;
  }

  @Override
  public Token get() {
    // Fetches the module fresh on every call and returns a newly constructed Token each time.
    return newInstance(injectionModuleProvider.get());
  }

  public static TokenFactory create(Provider<InjectionModule> injectionModuleProvider) {
    return new TokenFactory(injectionModuleProvider);
  }

  public static Token newInstance(InjectionModule injectionModule) {
    return new Token(injectionModule);
  }
}
