package player

/** A seek that the player's controls ask for (FtvControllerView.showHighlightAt). */
object SeekRequest {

    /** What asked for it: a highlight picked on the timeline. */
    enum class Source { HIGHLIGHT }
}
