/*
 * Gateway error body filled by Gson. Every field has a default, so absent keys leave null, or
 * false for can_retry and show_code.
 */
package fr.telrobex.player.webservice.model.gateway

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ErrorResponse(
        @Expose @SerializedName("id") var id: String? = null,
        @Expose @SerializedName("code") var code: Int? = null,
        @Expose @SerializedName("message") var message: String? = null,
        @Expose @SerializedName("can_retry") var canRetry: Boolean = false,
        @Expose @SerializedName("show_code") var showCode: Boolean = false
)
