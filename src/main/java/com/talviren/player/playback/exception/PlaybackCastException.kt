/*
 * Subtype of PlaybackException with the same three constructors, so handlers can catch it
 * separately.
 */
package com.talviren.player.playback.exception

open class PlaybackCastException : PlaybackException {

    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
