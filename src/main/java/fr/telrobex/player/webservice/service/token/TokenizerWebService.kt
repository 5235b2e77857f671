/*
 * Declares the tokenizer calls on a Retrofit client built from K7WebService.baseUrl: two ways to
 * fetch a signed address, and a POST for a DRM token.
 */
package fr.telrobex.player.webservice.service.token

import android.content.Context
import fr.telrobex.player.webservice.model.gateway.TokenBody
import fr.telrobex.player.webservice.model.gateway.TokenResponse
import fr.telrobex.player.webservice.model.token.Token
import fr.telrobex.player.webservice.service.gateway.K7WebService
import network.RetrofitUtil
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Signs stream addresses and hands out DRM licence tokens. The gateway gives each video its
 * tokenizer address (video.token).
 */
interface TokenizerWebService {

    companion object {
        @JvmStatic
        fun getService(context: Context): TokenizerWebService =
            RetrofitUtil.buildRestAdapter(context, K7WebService.baseUrl, 30000, 20000, false).create(TokenizerWebService::class.java)
    }

    @GET
    suspend fun getToken(@Url tokenUrl: String, @Query("url") mediaUrl: String?): Token?

    @GET("token")
    suspend fun getToken(@Query("url") mediaUrl: String?): Token?

    @POST
    suspend fun getDrmToken(@Url tokenUrl: String?, @Body body: TokenBody): Response<TokenResponse>
}
