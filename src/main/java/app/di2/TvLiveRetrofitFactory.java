package app.di2;

import okhttp3.OkHttpClient;

import q60.a_2;
import retrofit2.Retrofit;
import rs.c_2;
import rs.e_2;

/**
 * Despite the TvLive name, this returns RetrofitModule.provideFrontRetrofit built on the given
 * OkHttpClient. RetrofitFactory is its provideBackRetrofit counterpart.
 */
public final class TvLiveRetrofitFactory implements c_2<Retrofit> {

    public final RetrofitModule module;

    public final a_2<OkHttpClient> clientProvider;

    public TvLiveRetrofitFactory(final RetrofitModule module,
            final a_2<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static TvLiveRetrofitFactory create(final RetrofitModule module,
            final a_2<OkHttpClient> clientProvider) {
        return new TvLiveRetrofitFactory(module,clientProvider);
    }

    public static Retrofit provideTvLiveRetrofit(final RetrofitModule module,
            final OkHttpClient client) {
        return e_2.e(module.provideFrontRetrofit(client));
    }

    @Override
    public Retrofit get() {
        return provideTvLiveRetrofit(module,clientProvider.get());
    }

}
