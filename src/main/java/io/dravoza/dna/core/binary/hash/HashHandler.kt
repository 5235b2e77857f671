package io.dravoza.dna.core.binary.hash

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.utils.appendEscapeStringWithComma
import io.dravoza.dna.core.utils.appendWithComma

@DnaBean
class HashHandler(private val callExecutor: CallExecutor) {

    fun onHashForged(binaryDataId: String, byteLength: Int, hash: Int) {
        buildString {
            append("Panama.hasherCallback(")
            appendEscapeStringWithComma(binaryDataId)
            appendWithComma(byteLength)
            append(hash).append(");")
        }.let(callExecutor::execute)
    }

}
