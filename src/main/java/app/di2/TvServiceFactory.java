/*
 * Supplies TvService by passing a Retrofit instance from retrofitProvider to
 * RemoteServiceModule.tvService. Only the module and the provider are stored; each get() reads the
 * provider once and calls tvService again through the static proxyProvide, so no service is held
 * between calls.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.telrobex.info.data.endpoints.tv.TvService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class TvServiceFactory implements Factory<TvService> {
  public final RemoteServiceModule module;

  public final Provider<Retrofit> retrofitProvider;

  public TvServiceFactory(RemoteServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static TvServiceFactory create(RemoteServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new TvServiceFactory(module, retrofitProvider);
  }

  /**
   * If tvService returns null, this throws NullPointerException instead of returning null.
   */
  public static TvService proxyProvide(RemoteServiceModule instance, Retrofit r) {
    return Preconditions.checkNotNullFromProvides(instance.tvService(r));
  }

  @Override
  public TvService get() {
    return proxyProvide(module, retrofitProvider.get());
  }
}
