/*
 * Carries an email check result: availability, suggestion flag, message text and visibility.
 */
package fr.telrobex.login.core.data.model.displayable

data class SearchEmailDisplayable(
    val isAvailable: Boolean,
    val isSuggestion: Boolean,
    val message: String,
    val shouldDisplay: Boolean
)
