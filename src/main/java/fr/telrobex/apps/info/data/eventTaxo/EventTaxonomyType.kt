/*
 * Enum pairing each event type with a string code, plus a lookup that turns a raw code back into a
 * constant.
 */
package fr.telrobex.apps.info.data.eventTaxo

enum class EventTaxonomyType(val type: String) {
    ROLAND_GARROS_TAXO("rolandGarros") ,
    FESTIVAL_CANNES_TAXO("cannes") ,
    LEGISLATIVE("legislative"),
    TOUR_DE_FRANCE_HOMMES("tourDeFranceHommes"),
    TOUR_DE_FRANCE_FEMMES("tourDeFranceFemmes"),
    WORLD_CUP("worldCup"),
    UNKNOWN("unknown");
    companion object {
        /**
         * The match is exact and case-sensitive, so null or an unmatched code such as "Cannes"
         * falls back to UNKNOWN.
         */
        fun getTypeFromValue(typeValue: String?): EventTaxonomyType = values().firstOrNull { it.type == typeValue } ?: UNKNOWN
    }
}
