package ads

import fr.telrobex.player.ads.AdsConfig

/**
 * The ad settings of a video as the FreeWheel ads player and the pauseroll manager read them:
 * [adsConfig] is the bit set of enabled ad types (AdsConfig.ADS_*).
 */
class FreeWheelConfig(val adsConfig: Int) {
    companion object {
        fun from(config: AdsConfig): FreeWheelConfig = FreeWheelConfig(config.adsOption)
    }
}
