/*
 * Maps the media type strings found in responses to enum values, falling back to UNKNOWN.
 */
package fr.telrobex.apps.info.data.content.media

enum class MediaType(val type: String) {
    AUDIO("mediaAudio"),
    IMAGE("mediaImage"),
    VIDEO("mediaVideo"),
    PROGRAM_TV("mediaDirectTv"),
    SLIDE_SHOW("mediaSlideshow"),
    LIVE("mediaLive"),
    UNKNOWN("unknown");

    companion object {
        fun getTypeFromValue(value: String?): MediaType {
            // Requires an exact, case-sensitive match; null matches nothing and yields UNKNOWN.
            return values().firstOrNull { value == it.type } ?: UNKNOWN
        }
    }
}
