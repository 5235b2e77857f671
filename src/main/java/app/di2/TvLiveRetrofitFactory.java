/*
 * Mirrors RetrofitFactory line for line except for the module method it calls, so a change to one
 * Retrofit path is not picked up by the other; a Provider<OkHttpClient> must be supplied when
 * constructing it.
 */
package app.di2;

import okhttp3.OkHttpClient;

import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite the TvLive name, this returns RetrofitModule.frontRetrofit built on the given
 * OkHttpClient. RetrofitFactory is its backRetrofit counterpart.
 */
public final class TvLiveRetrofitFactory implements Factory<Retrofit> {

    public final RetrofitModule module;

    public final Provider<OkHttpClient> clientProvider;

    public TvLiveRetrofitFactory(final RetrofitModule module,
            final Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static TvLiveRetrofitFactory create(final RetrofitModule module,
            final Provider<OkHttpClient> clientProvider) {
        return new TvLiveRetrofitFactory(module,clientProvider);
    }

    /**
     * The OkHttpClient is handed to frontRetrofit as given; a null Retrofit from the module
     * becomes a NullPointerException.
     */
    public static Retrofit provideTvLiveRetrofit(final RetrofitModule module,
            final OkHttpClient client) {
        return Preconditions.checkNotNullFromProvides(module.frontRetrofit(client));
    }

    @Override
    public Retrofit get() {
        // The client is resolved from clientProvider on each get().
        return provideTvLiveRetrofit(module,clientProvider.get());
    }

}
