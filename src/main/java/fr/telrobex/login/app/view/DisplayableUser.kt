/*
 * Holds the user's account fields as strings, with the birth date split into month, day and year,
 * plus a newsletter flag.
 */
package fr.telrobex.login.app.view

data class DisplayableUser(
        val username: String,
        val email: String,
        val birthMonth: String,
        val birthDay: String,
        val birthYear: String,
        val gender: String,
        val zipCode: String,
        val subscribeNewsletter: Boolean,
)
