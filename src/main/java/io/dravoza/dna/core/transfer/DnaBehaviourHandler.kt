/*
 * Turns each transfer setting into a fixed JavaScript call string and hands it to CallExecutor.
 * Download and upload take a plain Boolean and map to an enable or disable call. The four
 * per-network settings take a Boolean? and map null to a reset call, true to enable and false to
 * disable. The class keeps no state, and every method runs exactly one execute per call, so
 * scripts reach the executor in the order the methods are called.
 */
package io.dravoza.dna.core.transfer

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor

@DnaBean
class DnaBehaviourHandler internal constructor(
        private val callExecutor: CallExecutor
) {

    /**
     * The parameter is non-nullable, so this setting has no reset script: only enable or disable
     * can be sent.
     */
    fun updateDnaDownload(newDnaDownload: Boolean) {
        if (newDnaDownload) {
            callExecutor.execute("Panama.enableDnaDownload();")
        } else {
            callExecutor.execute("Panama.disableDnaDownload();")
        }
    }

    /**
     * null is a third outcome, distinct from false: it sends the reset script instead of disable.
     */
    fun updateDnaDownloadOnCellular(newDnaDownloadOnCellular: Boolean?) {
        when (newDnaDownloadOnCellular) {
            null -> callExecutor.execute("Panama.resetDnaDownloadOnCellular();")
            true -> callExecutor.execute("Panama.enableDnaDownloadOnCellular();")
            false -> callExecutor.execute("Panama.disableDnaDownloadOnCellular();")
        }
    }

    /**
     * Same three-way mapping as the cellular variant, for the Wi-Fi/Ethernet script names.
     */
    fun updateDnaDownloadOnWifiEthernet(newDnaDownloadOnWifiEthernet: Boolean?) {
        when (newDnaDownloadOnWifiEthernet) {
            null -> callExecutor.execute("Panama.resetDnaDownloadOnWifiEthernet();")
            true -> callExecutor.execute("Panama.enableDnaDownloadOnWifiEthernet();")
            false -> callExecutor.execute("Panama.disableDnaDownloadOnWifiEthernet();")
        }
    }

    /**
     * Same two-way mapping as updateDnaDownload, for the upload script names.
     */
    fun updateDnaUpload(newDnaUpload: Boolean) {
        if (newDnaUpload) {
            callExecutor.execute("Panama.enableDnaUpload();")
        } else {
            callExecutor.execute("Panama.disableDnaUpload();")
        }
    }

    fun updateDnaUploadOnCellular(newDnaUploadOnCellular: Boolean?) {
        when (newDnaUploadOnCellular) {
            null -> callExecutor.execute("Panama.resetDnaUploadOnCellular();")
            true -> callExecutor.execute("Panama.enableDnaUploadOnCellular();")
            false -> callExecutor.execute("Panama.disableDnaUploadOnCellular();")
        }
    }

    fun updateDnaUploadOnWifiEthernet(newDnaUploadOnWifiEthernet: Boolean?) {
        when (newDnaUploadOnWifiEthernet) {
            null -> callExecutor.execute("Panama.resetDnaUploadOnWifiEthernet();")
            true -> callExecutor.execute("Panama.enableDnaUploadOnWifiEthernet();")
            false -> callExecutor.execute("Panama.disableDnaUploadOnWifiEthernet();")
        }
    }
}
