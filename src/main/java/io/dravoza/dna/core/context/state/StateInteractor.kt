/*
 * Exposes onReady to JavaScript, which asks StateManager to move to RUNNING; that only takes
 * effect from LOADING. Any exception goes to ErrorAggregator instead of back to the JavaScript
 * caller.
 */
package io.dravoza.dna.core.context.state

import android.webkit.JavascriptInterface

import io.dravoza.dna.core.State
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.js.PanamaInteractor

@DnaBean
internal class StateInteractor(
    private val stateManager: StateManager,
    private val errorAggregator: ErrorAggregator
): PanamaInteractor {

    @JavascriptInterface
    fun onReady() {
        try {
            stateManager.updateState(State.RUNNING)
        } catch (e: Exception) {
            errorAggregator.error(e)
        }
    }

    override fun name(): String {
        return "StateInteractor"
    }
}
