package app.live

/** A live channel's settings: whether readers may comment. */
data class LiveChannelConfig(
    val allowComments: Boolean?
)
