package app.di2;

import com.google.gson.Gson;

import rs.c_2;
import rs.e_2;

/**
 * Supplies Gson from NetworkModule.provideGson and needs no other dependency.
 */
public final class GsonFactory implements c_2<Gson> {

    public final NetworkModule module;

    public GsonFactory(final NetworkModule module) {
        this.module = module;
    }

    public static GsonFactory create(final NetworkModule module) {
        return new GsonFactory(module);
    }

    public static Gson provideGson(final NetworkModule module) {
        return e_2.e(module.provideGson());
    }

    @Override
    public Gson get() {
        return provideGson(module);
    }

}
