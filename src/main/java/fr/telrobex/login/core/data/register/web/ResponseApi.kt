/*
 * Models the reset API reply body as a message, an optional error code, a status code and optional
 * details.
 */
package fr.telrobex.login.core.data.register.web

data class ResponseApi(
    val message: String,
    val errorCode: String?,
    val statusCode: Int,
    val details: ErrorDetailAPi?
)
