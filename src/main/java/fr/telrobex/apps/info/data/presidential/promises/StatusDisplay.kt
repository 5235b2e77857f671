/*
 * Maps a raw display-status string to an entry; index ranks HIGHLIGHT 0, VISIBLE 1, UNKNOWN 2.
 */
package fr.telrobex.apps.info.data.presidential.promises

enum class StatusDisplay(val type: String, val index: Int) {
    VISIBLE("visible", 1),
    HIGHLIGHT("visible_prio", 0),
    UNKNOWN("unknown", 2);

    companion object {
        fun getTypeFromValue(type: String?): StatusDisplay {
            // Matching is exact and case-sensitive, so null or "Visible" yields UNKNOWN.
            return values().find { it.type == type } ?: UNKNOWN
        }
    }
}
