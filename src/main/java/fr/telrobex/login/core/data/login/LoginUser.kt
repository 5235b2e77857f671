/*
 * Holds the last stored token's user id and whether such a token exists.
 */
package fr.telrobex.login.core.data.login

data class LoginUser(val userId: String?, val isConnected: Boolean)
