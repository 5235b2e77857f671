package app.di2;

import fr.telrobex.apps.info.data.api.TvNordeNorDataApiService;

import rs.c_2;
import rs.e_2;

/**
 * Supplies TvNordeNorDataApiService from NetworkModule. Unlike the Retrofit factories, it takes no
 * OkHttpClient or any other provider.
 */
public final class TvNordeNorDataApiServiceFactory implements c_2<TvNordeNorDataApiService> {

    public final NetworkModule module;

    public TvNordeNorDataApiServiceFactory(final NetworkModule module) {
        this.module = module;
    }

    public static TvNordeNorDataApiServiceFactory create(final NetworkModule module) {
        return new TvNordeNorDataApiServiceFactory(module);
    }

    public static TvNordeNorDataApiService provideTvNordeNorDataApiService(final NetworkModule module) {
        return e_2.e(module.provideTvNordeNorDataApiService());
    }

    @Override
    public TvNordeNorDataApiService get() {
        return provideTvNordeNorDataApiService(module);
    }

}
