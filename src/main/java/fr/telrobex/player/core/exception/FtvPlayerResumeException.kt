/*
 * Exception for a failed resume of the current video, carrying a ResumeError whose message text it
 * embeds and an integer position.
 */
package fr.telrobex.player.core.exception

class FtvPlayerResumeException(
        val error: ResumeError,
        val position: Int
) : Exception("Error when FtvPlayerCore trying to resume current video. ${error.message} + $position: $position") {

    enum class ResumeError(val message: String) {
        LiveCannotBeResumed("Live video content cannot be resumed."),
        UnidentifiedError("Unidentified error.")
    }
}
