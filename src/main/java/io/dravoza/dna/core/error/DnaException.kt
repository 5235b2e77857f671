/*
 * An Exception with a title as its message, an optional cause and optional details.
 */
package io.dravoza.dna.core.error

open class DnaException(
    title: String,
    /** Additional error info */
    val details: String? = null,
    cause: Throwable? = null
) : Exception(title, cause)
