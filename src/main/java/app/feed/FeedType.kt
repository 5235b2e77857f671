/*
 * Maps raw feed type strings to enum entries, falling back to UNKNOWN.
 */
package app.feed

enum class FeedType(val value: String) {
    JT("jts"),
    MAGAZINE("magazine"),
    SHOW("program"),

    UNKNOWN("unknonwn");
companion object {
        fun fromValue(value: String?): FeedType {
            // Exact, case-sensitive match on value, so null or unmatched input such as "JTS"
            // yields UNKNOWN.
            return entries.firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
