package app.di2;

import com.google.gson.Gson;

import data.api.ApiRequestManager;
import q60.a_2;
import rs.c_2;
import rs.e_2;

/**
 * Produces an ApiRequestManager: RetrofitModule.provideJsonConverter builds it from the Gson that
 * gsonProvider supplies on each get().
 */
public final class JsonStoreFactory implements c_2<ApiRequestManager> {

    public final RetrofitModule module;

    public final a_2<Gson> gsonProvider;

    public JsonStoreFactory(final RetrofitModule module,
            final a_2<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    public static JsonStoreFactory create(final RetrofitModule module,
            final a_2<Gson> gsonProvider) {
        return new JsonStoreFactory(module,gsonProvider);
    }

    public static ApiRequestManager provideJsonStore(final RetrofitModule module,
            final Gson gson) {
        return e_2.e(module.provideJsonConverter(gson));
    }

    @Override
    public ApiRequestManager get() {
        return provideJsonStore(module,gsonProvider.get());
    }

}
