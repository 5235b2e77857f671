/*
 * Defines a closed set of badge play modes as singleton objects. The companion parser turns an
 * option label and a live status into badge view data, or into null.
 */
package badge

import java.util.Locale

sealed class PlayMode {
    object Direct : PlayMode()
    object Replay : PlayMode()
    object Live : PlayMode()
    object Stream : PlayMode()
    object Random2 : PlayMode()

    companion object {

        // Builds the badge from the option label, or a "direct" badge when the live status is "live".
        fun parse(
            option: String?,
            statuLive: String?
        ): BadgeGalaxyViewData? {
            return when {
                // A non-empty option always wins over the live status. For example, "Replay"
                // becomes a Stream badge with the text "replay".
                !option.isNullOrEmpty() -> {
                    BadgeGalaxyViewData(
                        badgeType = if (option.lowercase(Locale.FRENCH) == "direct") Direct else Stream,
                        text = option.lowercase(Locale.FRENCH)
                    )
                }

                // The match is exact and case-sensitive, so "LIVE" or a null status falls through
                // and the result is null.
                statuLive == "live" -> BadgeGalaxyViewData(
                    badgeType = Direct,
                    text = "direct"
                )

                else -> null
            }
        }
    }
}
