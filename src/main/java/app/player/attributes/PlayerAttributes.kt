package app.player.attributes

import android.content.Context
import android.util.AttributeSet

/**
 * How the player behaves, as the host sets it: autostart, mute, resume, thumbnails, track
 * restore, surface type, and whether a session has started.
 */
class PlayerAttributes(context: Context, attrs: AttributeSet?) {
    private var autoStart = true
    private var muted = false
    private var resumable = true
    private var autoResume = false
    private var thumbnailEnabled = true
    private var restoreTracks = true
    private var useTextureView = false
    private var sessionStarted = false

    fun isAutoStart() = autoStart
    fun setAutoStart(value: Boolean) { autoStart = value }
    fun isMuted() = muted
    fun setMuted(value: Boolean) { muted = value }
    fun isResumable() = resumable || autoResume
    fun setAutoResume(value: Boolean) { autoResume = value }
    fun isThumbnailEnabled() = thumbnailEnabled
    fun shouldRestoreTracks() = restoreTracks
    fun getUseTextureView() = useTextureView
    fun setUseTextureView(value: Boolean) { useTextureView = value }
    fun setSessionStarted(value: Boolean) { sessionStarted = value }

    /** Whether a cast session goes on with the next video at the end of one (FtvUiManager keeps its loader up). */
    var isAutoplayNextEnabled = false

    /** The eStat serials and levels that the host gives (EstatTracker falls back on the media's estat marker). */
    private var estatLiveSerial: String? = null
    private var estatVodSerial: String? = null
    private var estatLevel5: String? = null
    private var estatLevel7: String? = null

    fun liveSerial() = estatLiveSerial
    fun vodSerial() = estatVodSerial
    fun level5() = estatLevel5
    fun level7() = estatLevel7
}
