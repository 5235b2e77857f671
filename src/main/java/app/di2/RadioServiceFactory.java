/*
 * Supplies RadioService by handing a Retrofit instance from retrofitProvider to
 * RemoteServiceModule.radioService. Only the module and the provider are held; each get() reads
 * the provider once and calls radioService anew through the static proxyProvide, so no service is
 * kept between calls.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.telrobex.info.data.endpoints.radio.RadioService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RadioServiceFactory implements Factory<RadioService> {
  public final RemoteServiceModule module;

  public final Provider<Retrofit> retrofitProvider;

  public RadioServiceFactory(RemoteServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static RadioServiceFactory create(RemoteServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RadioServiceFactory(module, retrofitProvider);
  }

  /**
   * If radioService returns null, this throws NullPointerException instead of returning
   * null.
   */
  public static RadioService proxyProvide(RemoteServiceModule instance, Retrofit r) {
    return Preconditions.checkNotNullFromProvides(instance.radioService(r));
  }

  @Override
  public RadioService get() {
    return proxyProvide(module, retrofitProvider.get());
  }
}
