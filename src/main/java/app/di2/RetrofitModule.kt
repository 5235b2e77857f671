/*
 * Dagger module that builds two Retrofit clients, told apart by the BACK_RETROFIT and
 * FRONT_RETROFIT qualifiers. Both share the injected OkHttpClient and a Gson converter but differ
 * in base URL. It also provides an ApiRequestManager wrapping the injected Gson.
 */
package app.di2

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import data.api.ApiRequestManager
import fr.telrobex.apps.info.data.api.ServerUrls
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class RetrofitModule {

    @Provides
    @Named(BACK_RETROFIT)
    fun backRetrofit(okHttpClient: OkHttpClient): Retrofit {
        val endpoint = ServerUrls.back
        // GsonConverterFactory.create() makes its own Gson, separate from the injected one given
        // to ApiRequestManager.
        val builder = retrofit2.Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(endpoint)
            .client(okHttpClient)
        return builder.build()
    }

    @Provides
    @Named(FRONT_RETROFIT)
    fun frontRetrofit(okHttpClient: OkHttpClient): Retrofit {
        val endpoint = ServerUrls.front
        val builder = retrofit2.Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(endpoint)
            .client(okHttpClient)
        return builder.build()
    }

    @Provides
    fun apiRequestManager(gson: Gson): ApiRequestManager {
        return ApiRequestManager(gson)
    }

    companion object {
        const val BACK_RETROFIT = "backRetrofit"
        const val FRONT_RETROFIT = "frontRetrofit"
    }
}
