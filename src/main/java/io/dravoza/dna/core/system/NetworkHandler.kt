/*
 * Pushes a network type change into JavaScript as a Panama.updateNetworkType call.
 */
package io.dravoza.dna.core.system

import io.dravoza.dna.core.js.CallExecutor

class NetworkHandler(private val callExecutor: CallExecutor) {

    fun updateNetworkType(networkType: NetworkType) {
        callExecutor.execute("Panama.updateNetworkType(${networkType.panamaValue});")
    }
}
