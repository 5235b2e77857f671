/*
 * Assembles one JSON configuration object from session information, customer properties, the
 * native configuration, the current network type and the peer agent configuration. Customer
 * properties are grouped in a nested propertyParameters object. The peer agent part comes from
 * PeerAgentConfigurationFactory.build, so a JSONException thrown there propagates out of build.
 */
package io.dravoza.dna.core.js

import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.context.config.SessionInformation
import io.dravoza.dna.core.context.loader.CustomerProperties
import io.dravoza.dna.core.context.loader.NativeConf
import io.dravoza.dna.core.system.NetworkService
import org.json.JSONObject

internal class PanamaConfigurationFactory(
    private val peerAgentConfigurationFactory: PeerAgentConfigurationFactory,
    private val networkService: NetworkService,
    private val nativeConf: NativeConf,
    private val customerProperties: CustomerProperties,
    private val sessionInformation: SessionInformation
) {

    fun build(): JSONObject {
        // The network type is read once per build and is written at the end through its
        // panamaValue.
        val networkType = networkService.getNetworkType()

        val propertyParameters = JSONObject().apply {
            put("name", customerProperties.name)
            put("requested", sessionInformation.property)
            put("detectRangeRequest", customerProperties.detectRangeRequest)
            put("mobileBrowserEnabled", customerProperties.mobileBrowserEnabled)
            put("ssaiEnabled", customerProperties.ssaiEnabled)
            put("ssaiProvider", customerProperties.ssaiProvider)
            put("ssaiVariant", customerProperties.ssaiVariant)
            put("superSeederRatio", customerProperties.superSeederRatio)
            put("cellularOtherUpload", customerProperties.cellularOtherUpload)
            put("cellularOtherDownload", customerProperties.cellularOtherDownload)
            put("wifiEthernetUpload", customerProperties.wifiEthernetUpload)
            put("wifiEthernetDownload", customerProperties.wifiEthernetDownload)
            // putOpt skips ssaiOptions when it is null, while put with a null value removes the
            // key, so a null property is left out of the object either way.
            putOpt("ssaiOptions", customerProperties.ssaiOptions)
        }

        return JSONObject().apply {
            put("dravozaKey", sessionInformation.dravozaKey)
            put("contentId", sessionInformation.media.contentId)
            put("streamType", sessionInformation.media.format.name)
            put("manifestUrl", sessionInformation.media.originalUrl.toString())
            // The same peer id is sent under both analyticsToken and peerId.
            put("analyticsToken", sessionInformation.peerInfos.peerId)
            put("peerId", sessionInformation.peerInfos.peerId)
            put("backendToken", sessionInformation.peerInfos.peerToken)
            put("platform", "android")
            put("platformVersion", "3.23.0")
            put("peerAgentCounter", 1)
            // JSONObject.put rejects NaN and infinite doubles with a JSONException, so this ratio
            // must be a finite number.
            put("livePlaylistLengthRatio", nativeConf.getNumericConfiguration(Configurations.LIVE_PLAYLIST_LENGTH_RATIO).toDouble())
            put("propertyParameters", propertyParameters)
            // Backend URLs are always sent as an empty object.
            put("backendUrls", JSONObject())
            put("paConfig", peerAgentConfigurationFactory.build())
            put("networkType", networkType.panamaValue)
        }
    }
}
