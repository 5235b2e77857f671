/*
 * Lets Analytics send only on every periodCount-th call to send, counting calls in periods.
 */
package io.dravoza.dna.core.analytics

import kotlin.coroutines.CoroutineContext
import okhttp3.Call

abstract class PeriodicAnalytics(
        private val periodCount: Int,

        context: CoroutineContext,
        callFactory: Call.Factory,
        retryDelaySequence: Sequence<Long>,
        targetPath: String,
        authHeader: Pair<String, String>
) : Analytics(context, callFactory, retryDelaySequence, targetPath, authHeader) {

    private var periods: Int = 0

    override suspend fun send() {
        // The pre-increment counts this call first: with periodCount 3, calls 1 and 2 are skipped
        // and call 3 sends.
        if (++periods % periodCount == 0) {
            super.send()
        }
    }
}
