package fr.telrobex.player.webservice.model.token

import com.google.gson.annotations.SerializedName

/**
 * The tokenizer's answer: the signed stream address.
 */
data class Token(
    @SerializedName("url") val url: String?,
)
