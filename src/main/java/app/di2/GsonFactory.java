/*
 * Supplies the Gson configured by NetworkModule.provideGson; it needs no inputs and calls the
 * module on every get().
 */
package app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {

    public final NetworkModule module;

    public GsonFactory(final NetworkModule module) {
        this.module = module;
    }

    public static GsonFactory create(final NetworkModule module) {
        return new GsonFactory(module);
    }

    /**
     * A null Gson from the module triggers NullPointerException here.
     */
    public static Gson provideGson(final NetworkModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideGson());
    }

    @Override
    public Gson get() {
        return provideGson(module);
    }

}
