/*
 * Appearance options for the login screens; currently only whether the snack bar is dark.
 */
package fr.telrobex.login.core

data class LoginTheme(
        var isSnackBarDark: Boolean = false
)
