/*
 * Pairs a media browser id with player options decoded from a Bundle, so both come from one
 * factory call.
 */
package playeroptions

import android.os.Bundle

data class PlayerMediaOptions(
    val mediaBrowserId: String?,
    val playerOptions: PlayerOptions?,
) {
    companion object  {
        fun fromBundle(mediaBrowserId: String?,
                       bundle: Bundle?, ): PlayerMediaOptions {
            // A null bundle, or one without the option keys, still yields a PlayerOptions whose
            // fields are all null.
            val playerOptions = PlayerOptions.Builder().fromBundle(bundle)

            return PlayerMediaOptions(
                mediaBrowserId = mediaBrowserId,
                playerOptions = playerOptions,
            )
        }
    }
}
