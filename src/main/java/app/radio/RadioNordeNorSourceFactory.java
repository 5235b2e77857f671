/*
 * Dagger factory that builds a RadioApiDataSource around an RFApiService. get pulls a service from
 * the held provider and passes it to the static provide, which constructs a new data source on
 * each call.
 */
package app.radio;

import fr.telrobex.info.radioplayer.api.RFApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RadioNordeNorSourceFactory implements Factory<RadioApiDataSource> {
    public final Provider<RFApiService> serviceProvider;

    public RadioNordeNorSourceFactory(Provider<RFApiService> provider) {
        this.serviceProvider = provider;
    }

    public static RadioNordeNorSourceFactory create(Provider<RFApiService> provider) {
        return new RadioNordeNorSourceFactory(provider);
    }

    public static RadioApiDataSource provide(RFApiService service) {
        return new RadioApiDataSource(service);
    }

    @Override
    public RadioApiDataSource get() {
        return provide(this.serviceProvider.get());
    }
}
