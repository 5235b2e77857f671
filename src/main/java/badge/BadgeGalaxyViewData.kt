/*
 * Pairs the play mode that picks the badge styling with its one-line label.
 */
package badge

data class BadgeGalaxyViewData(
    val badgeType: PlayMode,
    val text: String,
)
