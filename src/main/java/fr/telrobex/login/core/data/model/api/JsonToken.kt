/*
 * Gives a token response, in which reg_token is the only field that may be null.
 */
package fr.telrobex.login.core.data.model.api

data class JsonToken(
    val access_token: String,
    val refresh_token: String,
    val expire_in: String,
    val type_token: String,
    val reg_token: String?
)
