package app.live

/** One mark over a live post's text; a LINK mark carries its link. */
data class LiveTextMark(
    val type: LiveMarkType,
    val url: LiveLink? = null
)
