/*
 * Forwards error messages that JavaScript reports through the JavascriptInterface bridge to
 * ErrorAggregator's jsError.
 */
package io.dravoza.dna.core.error

import android.webkit.JavascriptInterface

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.PanamaInteractor

@DnaBean
internal class ErrorInteractor(private val errorAggregator: ErrorAggregator) : PanamaInteractor {
    override fun name() = "ErrorInteractor"

    @JavascriptInterface
    fun error(message: String) {
        errorAggregator.jsError(message)
    }
}
