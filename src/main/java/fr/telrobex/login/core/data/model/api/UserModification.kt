/*
 * Profile fields plus email for an edit; only userName may be null.
 */
package fr.telrobex.login.core.data.model.api

data class UserModification(
    val email: String,
    val birthYear: String,
    val birthMonth: String,
    val birthDay: String,
    val gender: String,
    val zipCode: String,
    val userName: String?
)
