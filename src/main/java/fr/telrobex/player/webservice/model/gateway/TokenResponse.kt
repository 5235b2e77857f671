/*
 * Gson target holding a token string and an optional "end_at" expiry parsed into a Date.
 */
package fr.telrobex.player.webservice.model.gateway

import com.google.gson.annotations.SerializedName
import java.util.Date

data class TokenResponse(
    @SerializedName("token")
    val token: String,
    @SerializedName("end_at")
    val expirationDate: Date?
)
