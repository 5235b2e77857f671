/*
 * Tracks one segment request through a small state machine driven from several threads. enqueue
 * moves IDLE to PENDING and asks SegmentHandler to fetch the segment, resume moves PENDING to
 * COMPLETED, and cancel or override ends an IDLE or PENDING call. A single completion handler is
 * kept while the call is pending and is told of the outcome at most once. executeCancellably wraps
 * this in a suspending call whose cancellation cancels the call.
 */
package io.dravoza.dna.core.binary

import io.dravoza.dna.core.binary.store.BinaryData
import io.dravoza.dna.core.http.circuitbreaker.ExecutionResult
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume

class SegmentCall(private val segmentHandler: SegmentHandler, val segmentRequest: SegmentRequest) {

    enum class Status { IDLE, PENDING, COMPLETED, CANCELLED, OVERRIDDEN }

    private var status = AtomicReference(Status.IDLE)
    @Volatile
    private var binaryData: BinaryData? = null

    /**
     * Only one handler is held. A second enqueue while PENDING replaces the first handler, which
     * is then never notified.
     */
    private var disposableHandler: SegmentCompletionHandler? = null

    @Volatile
    private var code: Int = 200

    fun cancel() {
        if (status.compareAndSet(Status.IDLE, Status.CANCELLED)) {
            disposableHandler = null
        } else if (status.compareAndSet(Status.PENDING, Status.CANCELLED)) {
            segmentHandler.abortGetSegment(this)
            disposableHandler = null
        }
    }

    /**
     * If executeGetSegment resumes synchronously, status is already COMPLETED before the handler
     * is stored, so the synchronized block delivers the saved code and data directly. Enqueueing a
     * finished call reports its final state at once without a new fetch.
     */
    fun enqueue(handler: SegmentCompletionHandler) {
        if (status.compareAndSet(Status.IDLE, Status.PENDING)) {
            segmentHandler.executeGetSegment(this)
        }

        synchronized(this) {
            when (status.get()) {
                Status.PENDING -> {
                    disposableHandler = handler
                }
                Status.COMPLETED -> {
                    handler.invokeOnSuccess(SegmentResponse(segmentRequest, code, binaryData))
                }
                Status.OVERRIDDEN -> {
                    handler.invokeOnFailure(segmentRequest, SegmentRequestOverridingException(segmentRequest))
                }
                Status.CANCELLED -> {
                    handler.invokeOnFailure(segmentRequest, SegmentRequestCancelledException(segmentRequest))
                }
                else -> {
                }
            }
        }
    }

    internal suspend fun executeCancellably() = suspendCancellableCoroutine<ExecutionResult<SegmentResponse>> { cont ->
        cont.invokeOnCancellation { cancel() }
        enqueue(object : SegmentCompletionHandler {
            override fun invokeOnSuccess(segmentResponse: SegmentResponse) {
                cont.resume(ExecutionResult.success(segmentResponse))
            }
            override fun invokeOnFailure(segmentRequest: SegmentRequest, cause: Throwable) {
                cont.resume(ExecutionResult.failure(cause))
            }
        })
    }

    fun override() {
        synchronized(this) {
            if (status.compareAndSet(Status.IDLE, Status.OVERRIDDEN) || status.compareAndSet(Status.PENDING, Status.OVERRIDDEN)) {
                disposableHandler?.invokeOnFailure(segmentRequest, SegmentRequestOverridingException(segmentRequest))
                disposableHandler = null
            }
        }
    }

    /**
     * Ignored unless the call is PENDING, so a result that arrives after cancel or override is
     * dropped. The handler is cleared after it is notified.
     */
    fun resume(code: Int = 200, binaryData: BinaryData? = null) {
        synchronized(this) {
            if (status.compareAndSet(Status.PENDING, Status.COMPLETED)) {
                this.binaryData = binaryData
                this.code = code
                disposableHandler?.invokeOnSuccess(SegmentResponse(segmentRequest, this.code, binaryData))
                disposableHandler = null
            }
        }
    }

    override fun toString(): String {
        return "SegmentCall(segmentRequest=$segmentRequest, status=${status.get()}, binaryData=$binaryData, code=$code)"
    }
}
