/*
 * Exposes a debug method to JavaScript that forwards each message into the JS log scope, prefixed
 * with a fixed tag.
 */
package io.dravoza.dna.core.log

import android.webkit.JavascriptInterface

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.PanamaInteractor

@DnaBean
internal class LoggerInteractor: PanamaInteractor {
    override fun name() = "LoggerInteractor"

    @JavascriptInterface
    fun debug(message: String) {
        Logger.debug(LogScope.JS, message = "[PA][LOG] $message")
    }
}
