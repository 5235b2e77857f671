/*
 * Declares the Retrofit endpoints for login, each scoped by an app path segment. Email search is a
 * suspend call that returns the parsed body directly, while login returns a Call that the caller
 * must execute or enqueue.
 */
package fr.telrobex.login.core.data.register.web

import fr.telrobex.login.core.data.model.api.JsonSearchEmail
import fr.telrobex.login.core.data.model.api.JsonToken
import fr.telrobex.login.core.data.model.api.UserLoginDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface UserLoginApiService {


    @POST("/v3/{app}/user/search-email")
    suspend fun searchEmail(@Path("app") app: String, @Body body: EmailBodyDTO): JsonSearchEmail

    @POST("/v3/{app}/user/login")
    fun postConnecting(@Path("app") app: String, @Body user: UserLoginDTO): Call<JsonToken>

    data class EmailBodyDTO(val email: String, val suggestion: Boolean = true)


}
