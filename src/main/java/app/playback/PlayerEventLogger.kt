/*
 * Extends ExoPlayer's EventLogger so that audio and video codec errors are still logged by the
 * base class and are also reported to Analytics. Each is wrapped in an FtvPlayerException with the
 * matching codec warning ErrorCode.
 */
package app.playback

import app.player.error.ErrorCode
import app.player3.Analytics
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.EventLogger
import fr.telrobex.player.core.exception.FtvPlayerException

class PlayerEventLogger(
    private val eventsManager: Analytics
) : EventLogger() {

    override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, audioCodecError: Exception) {
        // The base call runs first, so the logger's own output comes before the report.
        super.onAudioCodecError(eventTime, audioCodecError)
        // The original codec exception is passed in as the wrapped cause.
        eventsManager.onError(FtvPlayerException(ErrorCode.CodecAudioWarningError, null, audioCodecError))
    }

    override fun onVideoCodecError(eventTime: AnalyticsListener.EventTime, videoCodecError: Exception) {
        super.onVideoCodecError(eventTime, videoCodecError)
        eventsManager.onError(FtvPlayerException(ErrorCode.CodecVideoWarningError, null, videoCodecError))
    }
}
