/*
 * Context extensions that choose the endpoint: the base URL gets the HMAC-signing client and the
 * tracking URL gets the User-Agent client, both through RetrofitUtil.
 */
@file:JvmName("RetrofitUtilKt")

package fr.telrobex.login.core.data.libs.retrofit

import android.content.Context
import fr.telrobex.login.core.LoginManager
import retrofit2.Retrofit

internal fun Context.getRetrofitWithCacheNotEnabled() : Retrofit {
    return RetrofitUtil.buildRestAdapter(
        this,
        LoginManager.config.environment.baseUrl,
        false)
}

internal fun Context.getTrackingRetrofit() : Retrofit {
    return RetrofitUtil.buildRestAdapter(
        this,
        LoginManager.config.environment.trackingUrl,
        true)
}
