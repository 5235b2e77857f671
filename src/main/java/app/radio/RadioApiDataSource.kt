/*
 * Fetches the radio API's now-playing envelope and flattens it into a RadioNordeNor; with no
 * current programme its fields are null, but the envelope's refresh delay is still kept.
 */
package app.radio

import app.player.model.RadioNordeNor
import fr.telrobex.info.radioplayer.api.RFApiService

/** Reads the live radio's now-playing feed. */
class RadioApiDataSource(private val service: RFApiService) : RadioNordeNorSource {
    override suspend fun getRadioNordeNor(): RadioNordeNor {
        val envelope = service.getRadioNordeNor()
        val now = envelope.current
        return RadioNordeNor(now?.title, now?.subtitle, now?.cover, now?.startTime, now?.endTime,
            envelope.delayToRefreshNordeNor)
    }
}
