package app.player.util

/**
 * Null-safe string checks of the player.
 */
object StringUtils {
    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun isBlank(value: CharSequence?): Boolean = value.isNullOrBlank()
}

/** True for null or "" (the ads player's form of StringUtils.isEmpty). */
fun CharSequence?.isEmptyValue(): Boolean = StringUtils.isEmpty(this)
