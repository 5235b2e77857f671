/*
 * Supplies HomeService by handing a Retrofit instance from retrofitProvider to
 * RemoteServiceModule.homeService. get() reads the provider once per call and goes through the
 * static proxyProvide; nothing is cached, so each get() yields whatever homeService returns for
 * that call.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.telrobex.info.data.endpoints.home.HomeService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class HomeServiceFactory implements Factory<HomeService> {
  public final RemoteServiceModule module;

  public final Provider<Retrofit> retrofitProvider;

  public HomeServiceFactory(RemoteServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static HomeServiceFactory create(RemoteServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HomeServiceFactory(module, retrofitProvider);
  }

  /**
   * If homeService returns null, this throws NullPointerException instead of returning
   * null.
   */
  public static HomeService proxyProvide(RemoteServiceModule instance, Retrofit r) {
    return Preconditions.checkNotNullFromProvides(instance.homeService(r));
  }

  @Override
  public HomeService get() {
    return proxyProvide(module, retrofitProvider.get());
  }
}
