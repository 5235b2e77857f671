/*
 * Saves and restores a pair of values on an AdPlayer around IMA ad playback. onPlay and
 * onBuffering store the getDuration and getVolume results and pass 1f, 1f to setProgress. onError
 * and onEnded hand the stored pair back to setProgress. All four of these events then forward the
 * AdMediaInfo to loadAd, and the other callbacks do nothing.
 */
package ads2

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

class AdPlayerCallbackAdapter(
    private val callback: AdPlayer
) : VideoAdPlayer.VideoAdPlayerCallback {

    private var savedContentVolume: Float? = null
    private var savedAdVolume: Float? = null

    /**
     * Calls setProgress only when both values were saved, with the getVolume value first. It
     * always clears both values, so the next duck saves fresh ones.
     */
    fun restoreVolume() {
        savedContentVolume?.let { content ->
            savedAdVolume?.let { ad ->
                callback.setProgress(ad, content)
            }
        }
        savedContentVolume = null
        savedAdVolume = null
    }

    fun duckVolume() {
        // Only the first of repeated onPlay or onBuffering calls saves values, so later calls
        // cannot overwrite them with the 1f already applied.
        if (savedContentVolume == null && savedAdVolume == null) {
            savedContentVolume = callback.getDuration()
            savedAdVolume = callback.getVolume()
            callback.setProgress(1f, 1f)
        }
    }

    override fun onVolumeChanged(adMediaInfo: AdMediaInfo, volume: Int) {

    }

    override fun onResume(adMediaInfo: AdMediaInfo) {

    }

    override fun onPlay(adMediaInfo: AdMediaInfo) {
        duckVolume()
        callback.loadAd(adMediaInfo)
    }

    override fun onPause(adMediaInfo: AdMediaInfo) {

    }

    override fun onLoaded(adMediaInfo: AdMediaInfo) {

    }

    override fun onError(adMediaInfo: AdMediaInfo) {
        restoreVolume()
        callback.loadAd(adMediaInfo)
    }

    override fun onContentComplete() {

    }

    override fun onBuffering(adMediaInfo: AdMediaInfo) {
        duckVolume()
        callback.loadAd(adMediaInfo)
    }

    override fun onAdProgress(mediaInfo: AdMediaInfo, update: VideoProgressUpdate) {

    }

    override fun onEnded(adMediaInfo: AdMediaInfo) {
        restoreVolume()
        callback.loadAd(adMediaInfo)
    }
}
