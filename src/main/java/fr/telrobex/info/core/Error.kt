/*
 * Carries an error as a throwable: code becomes the exception message and throwable becomes its
 * cause, while the other fields add context.
 */
package fr.telrobex.info.core

import app.resources5.RemoteError

data class Error(
    val code: String = "",
    val exceptionType: RemoteError? = null,
    val label: String = "",
    val traceId: String = "",
    val service: String = "",
    val throwable: Throwable? = null,
    val key: String = "",
    val title: String = ""
) : RuntimeException(code, throwable)
