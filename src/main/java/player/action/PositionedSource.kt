package player.action

import core.content.ContentRequest

/**
 * A player event as the trackers read it: the media it is about and the playback position, in
 * seconds, when it happened.
 */
interface PositionedSource {
    val session: ContentRequest?
    val position: Int?

    /** The media of the session (the name the Piano tracker reads). */
    val content: ContentRequest? get() = session
}
