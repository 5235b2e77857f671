package model

/** Where the user met a highlight: HighlightView reports its pins and clicks from the timeline. */
enum class InteractionSource {
    TIMELINE
}
