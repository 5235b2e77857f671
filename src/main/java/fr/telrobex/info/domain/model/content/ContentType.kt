/*
 * Lists content kinds, each tied to a type string, with UNKNOWN as the fallback for strings that
 * match no other entry.
 */
package fr.telrobex.info.domain.model.content

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
enum class ContentType(val type: String): Parcelable {
    ARTICLE("article"),
    AUDIO("audio"),
    VIDEO("video"),
    SLIDESHOW("slideshow"),
    VIDEO_TV("directtv"),
    LIVE_TEXT("live"),
    POLL("poll"),
    QUIZ("quiz"),
    LONGREAD("longread"),
    EXTERNAL("externallink"),
    UNKNOWN("unknown");

    companion object {
        // Case-insensitive lookup; null or unmatched values map to UNKNOWN
        fun fromType(type: String?): ContentType {
            // Both sides are lowercased, so "DirectTV" resolves to VIDEO_TV; a null type never
            // equals a non-null string, so it falls through to UNKNOWN.
            return ContentType.values().firstOrNull { it.type.lowercase() == type?.lowercase() }
                ?: UNKNOWN
        }
    }
}
