/*
 * Maps the string type of a chapter element to an enum constant.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.longread

enum class ChapterElementType(val type: String) {

    QUOTE("citation"),
    MEDIA("media"),
    TEXT("text");

    companion object {
        fun getTypeFromValue(value: String?): ChapterElementType {
            // Null or unknown values fall back to TEXT, so "citation" gives QUOTE but "video"
            // gives TEXT.
            return values().find { it.type == value } ?: TEXT
        }
    }
}
