/*
 * Second subtype of PlaybackException, with the same constructors, so handlers can tell the two
 * apart.
 */
package com.talviren.player.playback.exception

open class PlaybackLocalException : PlaybackException {

    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
