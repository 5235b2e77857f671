/*
 * Marks a displayable that carries its error message as an Int.
 */
package fr.telrobex.login.core.data.model.displayable.dummy

interface DisplayableWithErrorMessage {
    val errorMessage: Int
}
