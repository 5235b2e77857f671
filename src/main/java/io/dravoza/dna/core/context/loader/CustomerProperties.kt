package io.dravoza.dna.core.context.loader

import org.json.JSONObject

/**
 * The property parameters of the activation response; ssaiVariant comes from the configuration.
 */
data class CustomerProperties(
    val name: String?,
    val detectRangeRequest: Boolean?,
    val mobileBrowserEnabled: Boolean?,
    val activationRatio: Double,
    val ssaiEnabled: Boolean?,
    val ssaiProvider: String?,
    val blacklistedSsaiOrigins: String,
    val superSeederRatio: Double?,
    val cellularOtherUpload: Boolean,
    val cellularOtherDownload: Boolean,
    val wifiEthernetUpload: Boolean,
    val wifiEthernetDownload: Boolean,
    val ssaiOptions: JSONObject?,
    var ssaiVariant: String? = null
)
