/*
 * Lets JavaScript in a WebView allocate, recycle and merge binary data, passing each call to
 * BinaryDataStore and reporting failures to ErrorAggregator.
 */
package io.dravoza.dna.core.binary

import android.webkit.JavascriptInterface
import io.dravoza.dna.core.binary.store.BinaryDataStore
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.js.PanamaInteractor

@DnaBean
internal class BinaryDataInteractor(private val binaryDataStore: BinaryDataStore,
                                    private val errorAggregator: ErrorAggregator) : PanamaInteractor {

    /**
     * JavaScript receives the store's identifier string, or "-1" when allocation throws; the
     * exception goes to the error aggregator instead of reaching the page.
     */
    @JavascriptInterface
    fun allocate(size: Int): String =
        try {
            binaryDataStore.allocate(size)
        } catch (exception: Exception) {
            errorAggregator.error(exception)
            "-1"
        }

    /**
     * Failures are reported to the error aggregator and otherwise swallowed, so the JavaScript
     * caller sees no error.
     */
    @JavascriptInterface
    fun clearBinaryData(binaryDataId: String) {
        try {
            binaryDataStore.recycle(binaryDataId)
        } catch (exception: Exception) {
            errorAggregator.error(exception)
        }
    }

    @JavascriptInterface
    fun mergeBinaryData(binaryDataIdSrc: String, binaryDataIdDest: String, offset: Int) {
        try {
            binaryDataStore.merge(binaryDataIdSrc, binaryDataIdDest, offset)
        } catch (exception: Exception) {
            errorAggregator.error(exception)
        }
    }

    override fun name() = "SegmentInteractor"
}
