/*
 * Supplies LiveService by passing a Retrofit instance from retrofitProvider to
 * RemoteServiceModule.liveService. The factory stores just the module and the provider; each get()
 * asks the provider once and calls liveService again through the static proxyProvide, so no
 * service instance is kept between calls.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.telrobex.info.data.endpoints.live.LiveService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class LiveServiceFactory implements Factory<LiveService> {
  public final RemoteServiceModule module;

  public final Provider<Retrofit> retrofitProvider;

  public LiveServiceFactory(RemoteServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static LiveServiceFactory create(RemoteServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LiveServiceFactory(module, retrofitProvider);
  }

  /**
   * If liveService returns null, this throws NullPointerException instead of returning
   * null.
   */
  public static LiveService proxyProvide(RemoteServiceModule instance, Retrofit r) {
    return Preconditions.checkNotNullFromProvides(instance.liveService(r));
  }

  @Override
  public LiveService get() {
    return proxyProvide(module, retrofitProvider.get());
  }
}
