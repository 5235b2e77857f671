/*
 * Retrofit endpoints for login by code: one POST asks for a code, the other polls the login status
 * with a ScanCodeRequest body.
 */
package fr.telrobex.login.core.data.loginwithcode

import fr.telrobex.login.core.data.model.api.JsonToken
import fr.telrobex.login.core.data.model.api.LoginCode
import fr.telrobex.login.core.data.model.api.ScanCodeRequest

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface LoginWithCodeApi {

    /**
     * The leading slash makes each path absolute, so it replaces any path that the base URL
     * carries.
     */
    @POST("/v3/{offer}/user/login/code")
    suspend fun getLoginWithCode(@Path("offer") offer: String?): LoginCode?

    @POST("/v3/{offer}/user/login/status")
    suspend fun scanApiLogin(@Path("offer") offer: String?,
                             @Body body: ScanCodeRequest): JsonToken?
}
