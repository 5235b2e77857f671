package app.analytics3

import app.util3.slugifyStringValues
import app.util3.withEntryIfNotEmpty

/**
 * Click, login status and error are added only when non-empty. String values are then slugified.
 */
data class Login(
    val event: HeadlineViewModel,
    val click: TrackingValue,
    val loginStatus: TrackingValue?,
    val error: String?,
) : NamedTrackingEvent(event.value) {
    override fun toMap(): Map<String, Any> =
        properties
            .withEntryIfNotEmpty(EventKey.CLICK.value, click.value)
            .withEntryIfNotEmpty(EventKey.LOGIN_STATUS.value, loginStatus?.value)
            .withEntryIfNotEmpty(EventKey.ERROR_MESSAGE.value, error)
            .slugifyStringValues()
}
