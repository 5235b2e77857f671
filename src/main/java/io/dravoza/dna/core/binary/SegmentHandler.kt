package io.dravoza.dna.core.binary

import android.webkit.JavascriptInterface
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.js.PanamaInteractor
import io.dravoza.dna.core.utils.encodeAndAppend
import org.json.JSONObject

/**
 * Asks the peer agent for the segments that the player requests; the agent answers through
 * segmentResponse with the id of the call and a code (PASegmentProxyRequestExecutor.NO_RESPONSE
 * when it leaves the segment to the CDN).
 */
class SegmentHandler(private val callExecutor: CallExecutor,
                     private val segmentCallBackStore: SegmentCallBackStore) : PanamaInteractor {

    override fun name() = "SegmentHandler"

    fun executeGetSegment(segmentCall: SegmentCall) {
        val id = segmentCallBackStore.add(segmentCall)
        val request = segmentCall.segmentRequest
        callExecutor.execute(buildString {
            append("Panama.getSegment(").append(id).append(",")
            encodeAndAppend(request.url.toString())
            append(",").append(JSONObject(request.headers)).append(");")
        })
    }

    fun abortGetSegment(segmentCall: SegmentCall) {
        segmentCallBackStore.remove(segmentCall)?.let { callExecutor.execute("Panama.abortSegment($it);") }
    }

    @JavascriptInterface
    fun segmentResponse(id: Int, code: Int) {
        segmentCallBackStore.remove(id)?.resume(code)
    }
}
