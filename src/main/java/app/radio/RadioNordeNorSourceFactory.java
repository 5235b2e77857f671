package app.radio;

import fr.telrobex.info.radioplayer.api.RFApiService;

import q60.a_2;

import rs.c_2;

public final class RadioNordeNorSourceFactory implements c_2<RadioApiDataSource> {
    public final a_2<RFApiService> serviceProvider;

    public RadioNordeNorSourceFactory(a_2<RFApiService> provider) {
        this.serviceProvider = provider;
    }

    public static RadioNordeNorSourceFactory create(a_2<RFApiService> provider) {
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
