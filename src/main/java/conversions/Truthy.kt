package conversions

/**
 * Whether a loosely typed JSON flag is set: true, a non-zero number, or the text "true" or "1".
 */
fun Any?.isTruthy(): Boolean = when (this) {
    is Boolean -> this
    is Number -> toInt() != 0
    is String -> equals("true", ignoreCase = true) || this == "1"
    else -> false
}
