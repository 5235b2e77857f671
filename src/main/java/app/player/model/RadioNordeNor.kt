package app.player.model

/** What the live radio has on air; delay is when to ask again, in milliseconds. */
data class RadioNordeNor(
    val title: String?,
    val subtitle: String?,
    val cover: String?,
    val startTime: Long?,
    val endTime: Long?,
    val delay: Long,
)
