/*
 * Turns tracker events into JavaScript call strings on a Panama object and passes each one to the
 * CallExecutor, in the order the methods are called.
 */
package io.dravoza.dna.core.tracker

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.utils.encodeAndAppend

@DnaBean
class TrackerHandler(private val callExecutor: CallExecutor){

    fun connectionCreated(responseBody: String) {
        val command = buildString {
            append("Panama.trackerConnectionCreated(")
            // The raw body is added through encodeAndAppend instead of plain append, and becomes
            // the single argument.
            encodeAndAppend(responseBody)
            append(");")
        }
        callExecutor.execute(command)
    }

    fun askPeerSuccess(responseBody: String) {
        val command = buildString {
            append("Panama.trackerAskPeerResponse(")
            encodeAndAppend(responseBody)
            append(");")
        }
        callExecutor.execute(command)
    }

    fun requestAttempt(attempt: Int){
        // An Int needs no encoding: attempt 3 gives "Panama.trackerRequestAttempt(3);".
        val command = "Panama.trackerRequestAttempt($attempt);"
        callExecutor.execute(command)
    }

    fun askPeerFailure(){
        val command = "Panama.trackerAskPeerFailure();"
        callExecutor.execute(command)
    }

    fun requestFailure(){
        callExecutor.execute("Panama.trackerRequestFailure();")
    }
}
