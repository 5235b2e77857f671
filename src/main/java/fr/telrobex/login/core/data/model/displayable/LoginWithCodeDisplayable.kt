/*
 * Immutable value holding a split user code, an API code and two timing numbers.
 */
package fr.telrobex.login.core.data.model.displayable

data class LoginWithCodeDisplayable constructor(
    val userCode: List<String>,
    val apiCode: String,
    val expiresIn: Long,
    val interval: Long
)
