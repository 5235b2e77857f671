/*
 * A concrete UserInfoProvider whose constructor sets all five lateinit properties, so equals and
 * hashCode can read them right away; every other property keeps its default.
 */
package app.streamtag

import measurement.ConsentMode
import app.playback.PlaybackMode
import app.playback.StreamingType

class DefaultUserInfoProvider(
    streamingType: StreamingType,
    serial: String,
    consentType: ConsentMode,
    implementation: PlaybackMode,
    streamName: String
) : UserInfoProvider() {

    init {
        this.streamingType = streamingType
        this.serial = serial
        this.consentType = consentType
        this.implementation = implementation
        this.streamName = streamName
    }
}
