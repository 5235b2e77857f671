/*
 * Carries birth date parts, gender and zip code as strings, with an optional username.
 */
package fr.telrobex.login.core.domain

data class MissingFields(
    val birthDay: String,
    val birthMonth: String,
    val birthYear: String,
    val gender: String,
    val zipCode: String,
    val username: String?
)
