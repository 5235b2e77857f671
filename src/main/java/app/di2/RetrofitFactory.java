/*
 * Builds one of the two Retrofit bindings in this package from an injected OkHttpClient. Because
 * both factories return the same type, whatever wires them must keep them distinct, or the wrong
 * Retrofit may be injected.
 */
package app.di2;

import okhttp3.OkHttpClient;

import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the Retrofit from RetrofitModule.backRetrofit. TvLiveRetrofitFactory takes the
 * same client type but calls frontRetrofit, so the two are not interchangeable.
 */
public final class RetrofitFactory implements Factory<Retrofit> {

    public final RetrofitModule module;

    public final Provider<OkHttpClient> clientProvider;

    public RetrofitFactory(final RetrofitModule module,
            final Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static RetrofitFactory create(final RetrofitModule module,
            final Provider<OkHttpClient> clientProvider) {
        return new RetrofitFactory(module,clientProvider);
    }

    /**
     * The client is handed to backRetrofit as given; a null Retrofit from the module raises
     * NullPointerException.
     */
    public static Retrofit provideRetrofit(final RetrofitModule module,
            final OkHttpClient client) {
        return Preconditions.checkNotNullFromProvides(module.backRetrofit(client));
    }

    @Override
    public Retrofit get() {
        // A client is requested from clientProvider on every call.
        return provideRetrofit(module,clientProvider.get());
    }

}
