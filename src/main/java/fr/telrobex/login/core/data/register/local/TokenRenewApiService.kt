/*
 * Retrofit endpoints that renew, revoke and extend a user's tokens; each call sends the refresh
 * token in X-Refresh-Token and puts the app and userId in the path.
 */
package fr.telrobex.login.core.data.register.local

import fr.telrobex.login.core.data.model.RoomToken

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface TokenRenewApiService {

    /**
     * Returns a Call instead of suspending, so it can run outside a coroutine; unlike the other
     * two calls, it sends no Authorization header.
     */
    @GET("/v3/{app}/user/reconnect/{userId}")
    fun getRenewTokens(@Header("X-Refresh-Token") refreshToken: String,
                       @Path("app") app: String,
                       @Path("userId") userId: String): Call<RoomToken>

    /**
     * The only suspending call here, and its body may be null.
     */
    @GET("/v3/{app}/user/logout/{userId}")
    suspend fun getLogoutUser(@Header("X-Refresh-Token") refreshToken: String,
                              @Header("Authorization") accessToken: String,
                              @Path("app") app: String,
                              @Path("userId") userId: String): RoomToken?

    @GET("/v3/{app}/user/remember-me/{userId}")
    fun updateTokenValidity(@Header("X-Refresh-Token") refreshToken: String,
                            @Header("Authorization") accessToken: String,
                            @Path("app") app: String,
                            @Path("userId") userId: String): Call<RoomToken>
}
