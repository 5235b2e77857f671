package app.live

/** The live channel that a post list belongs to, with its settings. */
data class Channel(
    val id: String?,
    val teamId: String?,
    val name: String?,
    val type: String?,
    val config: LiveChannelConfig?,
    val description: String?,
    val creationDate: String?,
    val isActive: Boolean,
    val offerId: String,
    val updateDate: String?
)
