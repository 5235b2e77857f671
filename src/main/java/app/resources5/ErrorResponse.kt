/*
 * Holds one error response's type, title, status, detail and key; only code in this module can
 * construct it.
 */
package app.resources5

data class ErrorResponse internal constructor(
    val type: String,
    val title: String,
    val status: Int,
    val detail: String,
    val key: String
)
