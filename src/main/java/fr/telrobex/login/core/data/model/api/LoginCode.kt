/*
 * Maps a code-login response: SerializedName binds the JSON keys code, user_code and expires_in to
 * Kotlin names, and interval keeps its own name.
 */
package fr.telrobex.login.core.data.model.api

import com.google.gson.annotations.SerializedName

data class LoginCode(
    @SerializedName("code") val apiCode: String,
    @SerializedName("user_code") val userCode: String,
    @SerializedName("expires_in") val expiresIn: Long,
    val interval: Long
)
