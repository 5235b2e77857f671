package ads

import fr.telrobex.player.ads.AdsConfig

/**
 * The ad settings of a video as the FreeWheel ads player and the pauseroll manager read them:
 * [adsConfig] is the bit set of enabled ad types (AdsConfig.ADS_*); [csid] and [caid] (the site
 * section and video asset ids of the video's ads config) override those of the video's markers
 * when set; [networkId], [serverUrl] and [profile] name the ad server account.
 */
class FreeWheelConfig(
    val adsConfig: Int,
    val csid: String = "",
    val caid: String = "",
    val networkId: Int = 0,
    val serverUrl: String = "",
    val profile: String = "",
) {
    companion object {
        fun from(config: AdsConfig): FreeWheelConfig =
            FreeWheelConfig(config.adsOption, config.siteSectionId, config.videoAssetId)
    }
}
