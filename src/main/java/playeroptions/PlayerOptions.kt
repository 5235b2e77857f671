/*
 * Reads optional playback settings from a Bundle under fixed string keys. These are start
 * position, auto-next, skip silence, speed and pitch. Each value stays null unless its key is
 * present, so callers can tell an absent setting from a stored false or zero.
 */
package playeroptions

import android.os.Bundle

class PlayerOptions(
    val startPositionInMillis: Long?,
    val autoNextInPlaylist: Boolean?,
    val skipSilence: Boolean?,
    val speed: Float?,
    val pitch: Float?,
) {
    companion object {
        /**
         * Any writer must store these keys with matching types, Long, Boolean or Float. A value of
         * another type makes the typed getter return its default.
         */
        const val OPTION_START_POSITION = "playback.option.start_position_in_millis"
        const val OPTION_AUTO_NEXT = "playback.option.auto_next_in_playlist"
        const val OPTION_SKIP_SILENCE = "playback.option.skip_silence"
        const val OPTION_SPEED = "playback.option.speed"
        const val OPTION_PITCH = "playback.option.pitch"
    }

    data class Builder(
        var startPositionInMillis: Long? = null,
        var autoNextInPlaylist: Boolean? = null,
        var skipSilence: Boolean? = null,
        var speed: Float? = null,
        var pitch: Float? = null,
    ) {
        fun fromBundle(bundle: Bundle?): PlayerOptions {
            return PlayerOptions(
                startPositionInMillis =
                    if (bundle?.containsKey(OPTION_START_POSITION) == true) {
                        bundle.getLong(OPTION_START_POSITION)
                    } else {
                        null
                    },
                autoNextInPlaylist =
                    if (bundle?.containsKey(OPTION_AUTO_NEXT) == true) {
                        bundle.getBoolean(OPTION_AUTO_NEXT)
                    } else {
                        null
                    },
                skipSilence =
                    if (bundle?.containsKey(OPTION_SKIP_SILENCE) == true) {
                        bundle.getBoolean(OPTION_SKIP_SILENCE)
                    } else {
                        null
                    },
                speed =
                    if (bundle?.containsKey(OPTION_SPEED) == true) {
                        // A speed stored as Double rather than Float would not match, and getFloat
                        // would return 0f.
                        bundle.getFloat(OPTION_SPEED)
                    } else {
                        null
                    },
                pitch =
                    if (bundle?.containsKey(OPTION_PITCH) == true) {
                        bundle.getFloat(OPTION_PITCH)
                    } else {
                        null
                    },
            )
        }
    }
}
