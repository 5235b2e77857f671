package config

import android.content.res.Configuration
import android.content.res.Resources
import app.player.PlayerConfig

/**
 * What the playback manager, the car actions and the AOD position tracker read of the service's
 * settings, with the device's car mode.
 */
class PlayerConfiguration(
    val isAutoEnabled: Boolean,
    val isCarMode: Boolean,
    val isNextPrevActionEnabled: Boolean,
    val isLoopEnabled: Boolean,
    val carAutomotiveEnabled: Boolean,
    val isAodResumePositionEnabled: Boolean,
    val aodResumeMinPositionMs: Long,
    val aodResumeEndMarginMs: Long,
) {
    companion object {
        fun create(resources: Resources, config: PlayerConfig) = PlayerConfiguration(
            isAutoEnabled = config.backgroundPlay,
            isCarMode = resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_CAR,
            isNextPrevActionEnabled = config.shuffleEnabled,
            isLoopEnabled = config.repeatEnabled,
            carAutomotiveEnabled = config.castEnabled,
            isAodResumePositionEnabled = !config.offlineMode,
            aodResumeMinPositionMs = 10_000L,
            aodResumeEndMarginMs = 30_000L,
        )
    }
}
