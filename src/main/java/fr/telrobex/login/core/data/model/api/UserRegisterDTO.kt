/*
 * Sign-up fields with credentials, profile and device; consent defaults to true, while subscribe
 * has no default.
 */
package fr.telrobex.login.core.data.model.api

data class UserRegisterDTO(
    val username: String,
    val email: String,
    val password: String,
    val birthYear: String,
    val birthMonth: String,
    val birthDay: String,
    val gender: String,
    val zipCode: String,
    val subscribe: Boolean,
    val consent: Boolean = true,
    val device: String
)
