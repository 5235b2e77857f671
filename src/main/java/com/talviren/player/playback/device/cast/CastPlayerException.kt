/*
 * Player exception for the cast device package; open to further subclasses.
 */
package com.talviren.player.playback.device.cast

import com.talviren.player.playback.device.PlayerException

open class CastPlayerException : PlayerException {

    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)

}
