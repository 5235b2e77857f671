/*
 * An exception that carries why a resume failed and the requested start position in seconds, both
 * built into its message.
 */
package fr.telrobex.player.core.exception.core

class FtvPlayerCoreResumeException(val error: ResumeError, val startPositionSec: Int) :
    Exception(
        "Error when FtvPlayerCore trying to resume current video. ${error.message} + ${startPositionSec}: $startPositionSec"
    ) {
    enum class ResumeError(val message: String) {

        LiveCannotBeResumed("Live video content cannot be resumed."),

        UnidentifiedError("Unidentified error.");
    }
}
