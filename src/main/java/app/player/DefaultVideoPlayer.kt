package app.player

import android.content.Context
import app.player2.AdsConfigProvider

/**
 * The article pager's video player (ContentPagerFragment): set up with the pager's ads
 * configuration, active between onResume and onPause, released with the pager. It plays nothing
 * itself: videos play through the player facade (app/player6/FtvPlayer).
 */
class DefaultVideoPlayer(private val context: Context, private val adsConfigProvider: AdsConfigProvider) : VideoPlayer {
    var isActive: Boolean = false
        private set
    var isReleased: Boolean = false
        private set

    init {
        adsConfigProvider.setUp()
    }

    override fun onResume() {
        isActive = !isReleased
    }

    override fun onPause() {
        isActive = false
    }

    override fun release() {
        isActive = false
        isReleased = true
    }
}
