package ixsaRex

/**
 * The player's last known position in milliseconds, shared between the player callbacks and the
 * commands that read it.
 */
class CommandQueue {
    @Volatile
    var position: Long = 0L
}
