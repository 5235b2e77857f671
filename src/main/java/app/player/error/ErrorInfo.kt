package app.player.error

/**
 * Extra detail on a player error; its code, when set, replaces the error code's own.
 */
interface ErrorInfo {
    fun code(): Int
}
