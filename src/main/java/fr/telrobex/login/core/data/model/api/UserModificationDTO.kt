/*
 * Profile edit fields without email; the nullable name field is spelled username here.
 */
package fr.telrobex.login.core.data.model.api

data class UserModificationDTO(
    val birthYear: String,
    val birthMonth: String,
    val birthDay: String,
    val gender: String,
    val zipCode: String,
    val username: String?
)
