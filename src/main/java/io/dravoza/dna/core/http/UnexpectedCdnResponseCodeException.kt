/*
 * Carries a CDN response's code and body as properties and writes them, with the request, into the
 * exception details.
 */
package io.dravoza.dna.core.http

import io.dravoza.dna.core.error.DnaException
import okhttp3.Request

class UnexpectedCdnResponseCodeException(request: Request,
                                         val code: Int,
                                         val body: String)
    : DnaException(title = "Unexpected cdn response code", details = "Code:$code request:$request body:$body")
