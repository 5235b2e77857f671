/*
 * Decides which media-control slots a car display should keep free, then writes those choices into
 * a session extras Bundle. resolveAutoSlotSetting turns configuration and media type into an
 * AutoSlotReservationSetting, and applyAutoSlotExtras then sets or clears one extras key per flag.
 * isDrivingMode and isGearheadPackage are standalone checks on the UI mode and on a caller package
 * name.
 */
package app.util5

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import config.PlayerConfiguration
import playback.session.isLiveMedia
import playback.session.isTimeshiftMedia

object AutoSlotHelper {

    private const val GEARHEAD_PACKAGE_NAME = "com.google.android.projection.gearhead"

    fun resolveAutoSlotSetting(
        configuration: PlayerConfiguration,
        mediaType: Int,
        timeshiftAllowed: Boolean,
        liveAllowed: Boolean,
        liveFallbackAllowed: Boolean
    ): AutoSlotReservationSetting {
        // Timeshift is tested before live, so a type matching both gets these rules. The previous
        // slot depends only on isAutoEnabled, while the next slot also needs timeshiftAllowed.
        if (mediaType.isTimeshiftMedia()) {
            return AutoSlotReservationSetting(
                reservePlayingQueueSlot = false,
                reserveSkipToNextSlot = configuration.isAutoEnabled && timeshiftAllowed,
                reserveSkipToPrevSlot = configuration.isAutoEnabled
            )
        }
        return if (mediaType.isLiveMedia()) {
            // Example: auto enabled, not in car mode, liveFallbackAllowed true and liveAllowed
            // false gives next false and prev true. With car mode on, both slots become true. No
            // branch reserves the queue slot.
            AutoSlotReservationSetting(
                reservePlayingQueueSlot = false,
                reserveSkipToNextSlot = configuration.isAutoEnabled && (configuration.isCarMode || !liveFallbackAllowed),
                reserveSkipToPrevSlot = configuration.isAutoEnabled && (configuration.isCarMode || !liveAllowed)
            )
        } else {
            AutoSlotReservationSetting()
        }
    }

    fun isDrivingMode(context: Context): Boolean {
        val uiModeManager = context
            .getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_CAR
    }

    fun isGearheadPackage(packageName: String): Boolean {
        return packageName == GEARHEAD_PACKAGE_NAME
    }

    fun applyAutoSlotExtras(
        extras: Bundle,
        autoSlotReservationSetting: AutoSlotReservationSetting
    ) {
        // Each false flag removes its key instead of leaving it in place, so a Bundle reused
        // across calls drops a reservation that an earlier call had set.
        if (autoSlotReservationSetting.reservePlayingQueueSlot) {
            extras.putBoolean("com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_QUEUE", true)
        } else {
            extras.remove("com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_QUEUE")
        }
        if (autoSlotReservationSetting.reserveSkipToPrevSlot) {
            extras.putBoolean(
                "android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS",
                true
            )
        } else {
            extras.remove("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS")
        }
        if (autoSlotReservationSetting.reserveSkipToNextSlot) {
            extras.putBoolean(
                "android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT",
                true
            )
        } else {
            extras.remove("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT")
        }
    }

    data class AutoSlotReservationSetting(
        val reservePlayingQueueSlot: Boolean = false,
        val reserveSkipToNextSlot: Boolean = false,
        val reserveSkipToPrevSlot: Boolean = false,
    )
}
