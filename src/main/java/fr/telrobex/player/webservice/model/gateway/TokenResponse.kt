package fr.telrobex.player.webservice.model.gateway

import bm.c_2
import java.util.Date

/**
 * The token is non-null, while the expiration date may be null.
 */
data class TokenResponse(
    @c_2("token")
    val token: String,
    @c_2("end_at")
    val expirationDate: Date?
)
