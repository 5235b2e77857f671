/*
 * Carries the title, subtitle, artwork URL, stream and start/end times, each time defaulting to
 * -1.
 */
package app.player.model

data class PlayerDto(
    val title: String?,
    val subTitle: String?,
    val visualUrl: String?,
    val stream: String,
    val startTime: Long = -1,
    val endTime: Long = -1,
)
