/*
 * Three states: Loading, Error, or Success holding a DisplayableUser to show.
 */
package fr.telrobex.login.app.view

sealed class MyAccountDisplayable() {
    object Loading : MyAccountDisplayable()
    object Error : MyAccountDisplayable()
    data class Success(val user: DisplayableUser) : MyAccountDisplayable()
}
