/*
 * Builds the tracking map for a login click, named after the event type's key, adding the click,
 * login status and error to the inherited properties and slugifying string values.
 */
package app.analytics3

import app.util3.slugifyStringValues
import piano.PianoAction
import tracking.EventType
import app.util3.withEntryIfNotEmpty

data class LoginClickEvent(
    val event: EventType,
    val click: PianoAction,
    val loginStatus: PianoAction?,
    val error: String?,
) : NamedTrackingEvent(event.key) {
    /**
     * loginStatus and error may be null, and each goes through withEntryIfNotEmpty like the click
     * value.
     */
    override fun toMap(): Map<String, Any> =
        properties
            .withEntryIfNotEmpty(EventKey.CLICK.value, click.value)
            .withEntryIfNotEmpty(EventKey.LOGIN_STATUS.value, loginStatus?.value)
            .withEntryIfNotEmpty(EventKey.ERROR_MESSAGE.value, error)
            .slugifyStringValues()
}
