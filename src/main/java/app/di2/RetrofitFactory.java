package app.di2;

import okhttp3.OkHttpClient;

import q60.a_2;
import retrofit2.Retrofit;
import rs.c_2;
import rs.e_2;

/**
 * Yields the Retrofit from RetrofitModule.provideBackRetrofit. TvLiveRetrofitFactory takes the
 * same client type but calls provideFrontRetrofit, so the two are not interchangeable.
 */
public final class RetrofitFactory implements c_2<Retrofit> {

    public final RetrofitModule module;

    public final a_2<OkHttpClient> clientProvider;

    public RetrofitFactory(final RetrofitModule module,
            final a_2<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static RetrofitFactory create(final RetrofitModule module,
            final a_2<OkHttpClient> clientProvider) {
        return new RetrofitFactory(module,clientProvider);
    }

    public static Retrofit provideRetrofit(final RetrofitModule module,
            final OkHttpClient client) {
        return e_2.e(module.provideBackRetrofit(client));
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(module,clientProvider.get());
    }

}
