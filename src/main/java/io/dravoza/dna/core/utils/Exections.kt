/*
 * Leaves IOExceptions as they are and wraps any other exception in a ResponseException with status
 * 500.
 */
package io.dravoza.dna.core.utils

import io.dravoza.dna.core.proxy.server.ResponseException
import java.io.IOException

fun wrapProxyException(e: Exception): Exception {
    return e as? IOException ?: ResponseException(500, "UNEXPECTED EXCEPTION", e)
}
