/*
 * Bridges the Gson binding to the request-manager binding: whoever builds this factory must supply
 * a Provider<Gson>, and the manager is constructed with that Gson's configuration.
 */
package app.di2;

import com.google.gson.Gson;

import data.api.ApiRequestManager;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces an ApiRequestManager: RetrofitModule.apiRequestManager builds it from the Gson that
 * gsonProvider supplies on each get().
 */
public final class JsonStoreFactory implements Factory<ApiRequestManager> {

    public final RetrofitModule module;

    public final Provider<Gson> gsonProvider;

    public JsonStoreFactory(final RetrofitModule module,
            final Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    public static JsonStoreFactory create(final RetrofitModule module,
            final Provider<Gson> gsonProvider) {
        return new JsonStoreFactory(module,gsonProvider);
    }

    /**
     * Usable without a provider when a Gson is already at hand; the module result is null-checked
     * and a null raises NullPointerException.
     */
    public static ApiRequestManager provideJsonStore(final RetrofitModule module,
            final Gson gson) {
        return Preconditions.checkNotNullFromProvides(module.apiRequestManager(gson));
    }

    @Override
    public ApiRequestManager get() {
        // gsonProvider.get() runs first, so a failure while creating the Gson surfaces before the
        // module is called.
        return provideJsonStore(module,gsonProvider.get());
    }

}
