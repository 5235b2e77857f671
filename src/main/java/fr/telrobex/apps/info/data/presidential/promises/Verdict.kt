/*
 * Maps a verdict label string to its enum entry, falling back to UNKNOWN.
 */
package fr.telrobex.apps.info.data.presidential.promises

enum class Verdict(val type: String) {
    PARTLY_KEPT("Promesse en partie tenue"),
    NOT_KEPT("Promesse non tenue"),
    KEPT("Promesse tenue"),
    UNKNOWN("unknown");

    companion object {
        fun getTypeFromValue(type: String?): Verdict {
            // Matching is exact and case-sensitive, so null or "promesse tenue" yields UNKNOWN.
            return values().find { it.type == type } ?: UNKNOWN
        }
    }
}
