package app.player.scheduler

import core.content.ContentRequest.FtvVideo

/**
 * Checks that the stream address of a video answers before it is played (VideoPathValidator2).
 */
interface VideoPathValidator {
    fun validate(ftvVideo: FtvVideo, countryCode: String)
}
