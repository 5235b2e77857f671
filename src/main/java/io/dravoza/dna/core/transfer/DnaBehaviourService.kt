/*
 * Holds six transfer settings, and each assignment is forwarded to the matching
 * DnaBehaviourHandler method, so writing a property is what emits the script. The initial values,
 * true for download and upload and null for the per-network ones, are only stored defaults;
 * nothing is sent until a setter runs. Every assignment forwards, even when the value is
 * unchanged.
 */
package io.dravoza.dna.core.transfer

import io.dravoza.dna.core.context.bean.DnaBean

@DnaBean
class DnaBehaviourService internal constructor(private val dnaBehaviourHandler: DnaBehaviourHandler) {

    var dnaDownload: Boolean = true
        set(value) {
            // The field is stored before forwarding, so a getter read during the handler call
            // already sees the new value.
            field = value
            dnaBehaviourHandler.updateDnaDownload(value)
        }

    /**
     * null here is forwarded as the handler's reset call, not treated as false.
     */
    var dnaDownloadOnCellular: Boolean? = null
        set(value) {
            field = value
            dnaBehaviourHandler.updateDnaDownloadOnCellular(value)
        }

    var dnaDownloadOnWifiEthernet: Boolean? = null
        set(value) {
            field = value
            dnaBehaviourHandler.updateDnaDownloadOnWifiEthernet(value)
        }

    var dnaUpload: Boolean = true
        set(value) {
            field = value
            dnaBehaviourHandler.updateDnaUpload(value)
        }

    var dnaUploadOnCellular: Boolean? = null
        set(value) {
            field = value
            dnaBehaviourHandler.updateDnaUploadOnCellular(value)
        }

    var dnaUploadOnWifiEthernet: Boolean? = null
        set(value) {
            field = value
            dnaBehaviourHandler.updateDnaUploadOnWifiEthernet(value)
        }
}
