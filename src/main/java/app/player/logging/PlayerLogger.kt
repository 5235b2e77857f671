package app.player.logging

/**
 * The facade's log calls, handed on to [Logger].
 */
object PlayerLogger {

    @JvmStatic
    fun log(tag: String?, message: String?) = Logger.log(tag, message)

    @JvmStatic
    fun logError(tag: String?, message: String?, throwable: Throwable? = null) = Logger.error(tag, message, throwable)
}
