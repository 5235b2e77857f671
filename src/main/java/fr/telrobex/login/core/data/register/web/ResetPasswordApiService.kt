/*
 * Declares two Retrofit POST endpoints under /v3/{app}/user, where the tenant argument fills the
 * {app} path segment and the DTO is sent as the request body. Each method returns an unexecuted
 * Call<ResponseApi> that the caller must execute or enqueue.
 */
package fr.telrobex.login.core.data.register.web

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ResetPasswordApiService {

    // Set new password from link received by email
    @POST("/v3/{app}/user/reset-password")
    fun postResetPasswordWithThisPassword(@Path("app") tenant: String, @Body resetPasswordWithNewPasswordDTO: ResetPasswordWithNewPasswordDTO): Call<ResponseApi>

    // Reset password from email
    @POST("/v3/{app}/user/forgot-password")
    fun postNewPasswordForThisEmail(@Path("app") tenant: String, @Body resetPasswordWithFromMailDTO: ResetPasswordWithFromMailDTO): Call<ResponseApi>

    data class ResetPasswordWithNewPasswordDTO(val newPassword: String, val passwordResetToken: String)

    data class ResetPasswordWithFromMailDTO(val email: String)
}
