/*
 * Common base for tracked events: a label plus an integer authentication code.
 */
package fr.telrobex.login.core.tracking

sealed class ATInternetEvent(open val label: String, open val authentication: Int) {
}
