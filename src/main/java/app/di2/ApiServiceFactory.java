/*
 * Supplies ApiService straight from NetworkModule.provideApiService, with no other inputs; each
 * get() calls the module again.
 */
package app.di2;

import fr.telrobex.apps.info.data.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory<ApiService> {

    public final NetworkModule module;

    public ApiServiceFactory(final NetworkModule module) {
        this.module = module;
    }

    public static ApiServiceFactory create(final NetworkModule module) {
        return new ApiServiceFactory(module);
    }

    /**
     * Rejects a null from the module with NullPointerException, so no null ApiService is injected.
     */
    public static ApiService provideApiService(final NetworkModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideApiService());
    }

    @Override
    public ApiService get() {
        return provideApiService(module);
    }

}
