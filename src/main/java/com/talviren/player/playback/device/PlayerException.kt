/*
 * Base exception for player failures, optionally wrapping an underlying cause.
 */
package com.talviren.player.playback.device

open class PlayerException : Exception {

    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)

}
