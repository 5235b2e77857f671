package app.live

/** A live post's text with the marks that apply to it. */
data class AnnotatedString(
    val text: String,
    val textMarks: List<LiveTextMark> = emptyList()
)
