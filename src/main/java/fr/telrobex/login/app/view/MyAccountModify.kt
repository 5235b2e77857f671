/*
 * Outcome states: Loading, Success, a general Error, or an error tied to zip code or user name.
 */
package fr.telrobex.login.app.view

sealed class MyAccountModify() {
    object Loading : MyAccountModify()
    object Error : MyAccountModify()
    object ErrorOnZipCode : MyAccountModify()
    object ErrorOnUserName : MyAccountModify()
    object Success : MyAccountModify()
}
