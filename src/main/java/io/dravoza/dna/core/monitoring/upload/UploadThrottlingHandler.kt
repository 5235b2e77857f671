/*
 * Forwards polled throttling data by building a single JavaScript call that takes the encoded
 * config and stats bodies as its two arguments, then handing that call to CallExecutor.
 */
package io.dravoza.dna.core.monitoring.upload

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.utils.encodeAndAppend
import io.dravoza.dna.core.utils.encodeAndAppendWithComma

@DnaBean
class UploadThrottlingHandler(
    private val callExecutor: CallExecutor
) {
    fun pushThrottlingData(configResponseBody: String, statsResponseBody: String) {
        callExecutor.execute(
            buildString {
                append("Panama.pushThrottlingData(")
                // The comma variant separates the first argument from the second.
                encodeAndAppendWithComma(configResponseBody)
                encodeAndAppend(statsResponseBody)
                append(");")
            }
        )
    }
}
