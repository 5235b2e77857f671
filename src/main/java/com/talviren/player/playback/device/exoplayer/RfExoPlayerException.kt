/*
 * Player exception for the exoplayer device package; open to further subclasses.
 */
package com.talviren.player.playback.device.exoplayer

import com.talviren.player.playback.device.PlayerException

open class RfExoPlayerException : PlayerException {

    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)

}
