/*
 * Lists program types, each keyed by its JSON string.
 */
package fr.telrobex.info.data.model.program

enum class ProgramTypeEntity(val type: String) {
    AUDIO(type = "audio"),
    JT(type = "jt"),
    MAGAZINE(type = "magazine"),
    NONE(type = "none");

    companion object {
        /**
         * The match is exact and case-sensitive, so null or unmatched text gives NONE.
         */
        fun getTypeFromValue(type: String?): ProgramTypeEntity =
            values().firstOrNull {
                it.type == type
            } ?: NONE
    }
}
