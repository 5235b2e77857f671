/*
 * Builds Retrofit instances on new OkHttp clients. The tracking flag picks UserAgentInterceptor or
 * PakeginInterceptor as the network interceptor. One lazily created logging interceptor is shared
 * by every client as an application interceptor, and the shared Gson converts bodies.
 */
package fr.telrobex.login.core.data.libs.retrofit

import android.content.Context
import fr.telrobex.login.core.data.libs.gson.GsonUtils
import fr.telrobex.login.core.data.libs.okhttp.PakeginInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitUtil {

    /**
     * BASIC logs only request and response lines, not headers or bodies.
     */
    private val loggingInterceptor: HttpLoggingInterceptor by lazy {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        interceptor
    }

    /**
     * Each call builds a separate client with OkHttp's default timeouts, since none are set here.
     */
    private fun getTimeOutedClient(
        context: Context,
        loggingInterceptor : HttpLoggingInterceptor,
        tracking : Boolean): OkHttpClient {
        val interceptor = if(tracking) {
            UserAgentInterceptor(context)
        } else {
            PakeginInterceptor(context)
        }

        return OkHttpClient.Builder()
            .addNetworkInterceptor(interceptor)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    /**
     * Retrofit rejects an endPoint that has path segments but does not end with a slash.
     */
    fun buildRestAdapter(context: Context,
                         endPoint: String,
                         tracking: Boolean) : Retrofit {
        val client = getTimeOutedClient(context, loggingInterceptor, tracking)
        return Retrofit.Builder()
            .baseUrl(endPoint)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonUtils.gson))
            .build()
    }
}
