/*
 * Maps a raw item label to an item type by exact string match, so any unknown, differently cased
 * or null value becomes UNKNOWN.
 */
package fr.telrobex.apps.info.data.tourDeFrance

enum class TourDeFranceItemType(val type: String) {
    MAIN_TAXO("mainTaxo"),
    RACE_CENTER("Le race center"),
    CLASSEMENT("Le classement"),
    APP_SPORT("France.tv Sport"),
    DIRECT("Le direct"),
    PARCOURS("Le parcours"),
    VIDEOS("Sequences videos"),
    UNKNOWN("unknown");

    companion object {
        fun getTypeFromValue(value: String?): TourDeFranceItemType =
            values().find { it.type == value } ?: UNKNOWN
    }
}
