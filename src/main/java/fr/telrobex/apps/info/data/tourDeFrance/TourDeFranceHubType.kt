/*
 * Maps a raw hub value to a hub type, falling back to UNKNOWN when nothing matches.
 */
package fr.telrobex.apps.info.data.tourDeFrance

enum class TourDeFranceHubType(val type: String) {
    MEN("hommes"),
    WOMEN("Femmes"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "femmes" returns UNKNOWN while "Femmes" returns
         * WOMEN, and null always gives UNKNOWN.
         */
        fun getTypeFromValue(value: String?): TourDeFranceHubType {
            return values().find { it.type == value } ?: UNKNOWN
        }
    }
}
