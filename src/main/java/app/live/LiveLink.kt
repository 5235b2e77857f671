package app.live

/** A link in a live post's text: its address, target window and class. */
data class LiveLink(
    val href: String,
    val target: String,
    val type: String
)
