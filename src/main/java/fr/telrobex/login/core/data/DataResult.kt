/*
 * Result type carrying either successful data, an expired-refresh-token error, or a generic error.
 */
package fr.telrobex.login.core.data

sealed class DataResult<out R> {

    data class Success<out T>(val data: T) : DataResult<T>()
    object ErrorRefreshTokenExpired: DataResult<Nothing>()
    object ErrorGeneric: DataResult<Nothing>()
}
