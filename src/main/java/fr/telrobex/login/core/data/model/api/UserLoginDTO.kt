/*
 * Carries a login's credentials and device; rememberMe is true unless passed otherwise.
 */
package fr.telrobex.login.core.data.model.api

data class UserLoginDTO(
    val email: String,
    val password: String,
    val rememberMe: Boolean = true,
    val device: String
)
