/*
 * Root of the playback exception types; each constructor forwards to the matching Exception
 * constructor.
 */
package com.talviren.player.playback.exception

open class PlaybackException : Exception {

    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
