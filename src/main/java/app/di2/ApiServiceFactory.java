package app.di2;

import fr.telrobex.apps.info.data.api.ApiService;

import rs.c_2;
import rs.e_2;

/**
 * Supplies ApiService directly from NetworkModule.provideApiService, so there are no provider
 * inputs to resolve.
 */
public final class ApiServiceFactory implements c_2<ApiService> {

    public final NetworkModule module;

    public ApiServiceFactory(final NetworkModule module) {
        this.module = module;
    }

    public static ApiServiceFactory create(final NetworkModule module) {
        return new ApiServiceFactory(module);
    }

    public static ApiService provideApiService(final NetworkModule module) {
        return e_2.e(module.provideApiService());
    }

    @Override
    public ApiService get() {
        return provideApiService(module);
    }

}
