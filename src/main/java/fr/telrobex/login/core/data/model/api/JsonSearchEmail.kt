/*
 * Gives an email availability result, and its suggestion flag may be absent.
 */
package fr.telrobex.login.core.data.model.api

data class JsonSearchEmail(
    val available: Boolean,
    val message: String,
    val suggestion: Boolean?
)
