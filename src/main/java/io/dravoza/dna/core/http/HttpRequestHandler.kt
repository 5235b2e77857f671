/*
 * Builds Panama JavaScript calls that report how an HTTP request ended and hands each script
 * string to CallExecutor. A success passes the request id, the id of the stored binary data and
 * its size. A failure passes the request id, a status code and an encoded message.
 */
package io.dravoza.dna.core.http

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.utils.appendEscapeStringWithComma
import io.dravoza.dna.core.utils.appendWithComma
import io.dravoza.dna.core.utils.encodeAndAppend

@DnaBean
internal class HttpRequestHandler(private val callExecutor: CallExecutor) {
    fun successfulResponse(requestId: String, binaryDataId: String, size: Int) {
        val script = StringBuilder().apply {
            append("Panama.successfulResponse(")
            appendEscapeStringWithComma(requestId)
            appendEscapeStringWithComma(binaryDataId)
            // Size is the last argument, so it is appended without the comma helper and the call
            // is closed right after it.
            append(size).append(");")
        }
        callExecutor.execute("$script")
    }

    fun unsuccessfulResponse(requestId: String, code: Int, message: String) {
        val script = StringBuilder().apply {
            append("Panama.unsuccessfulResponse(")
            appendEscapeStringWithComma(requestId)
            appendWithComma(code)
            // The message is the last argument, so it goes through encodeAndAppend rather than a
            // comma-appending helper.
            encodeAndAppend(message)
            append(");")
        }
        callExecutor.execute("$script")
    }
}
