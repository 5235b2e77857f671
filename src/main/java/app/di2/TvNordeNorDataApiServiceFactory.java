/*
 * Each get() delegates to NetworkModule.provideTvNordeNorDataApiService, so the construction
 * details of this API service, and whether it shares anything with ApiService, are settled in the
 * module.
 */
package app.di2;

import fr.telrobex.apps.info.data.api.TvNordeNorDataApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies TvNordeNorDataApiService from NetworkModule. Unlike the Retrofit factories, it takes no
 * OkHttpClient or any other provider.
 */
public final class TvNordeNorDataApiServiceFactory implements Factory<TvNordeNorDataApiService> {

    public final NetworkModule module;

    public TvNordeNorDataApiServiceFactory(final NetworkModule module) {
        this.module = module;
    }

    public static TvNordeNorDataApiServiceFactory create(final NetworkModule module) {
        return new TvNordeNorDataApiServiceFactory(module);
    }

    /**
     * Static variant for callers holding the module; a null service from the module throws
     * NullPointerException.
     */
    public static TvNordeNorDataApiService provideTvNordeNorDataApiService(final NetworkModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideTvNordeNorDataApiService());
    }

    @Override
    public TvNordeNorDataApiService get() {
        return provideTvNordeNorDataApiService(module);
    }

}
