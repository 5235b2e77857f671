package app.player

/** The video player that the article pager keeps for its video and live pages, driven by the pager's lifecycle. */
interface VideoPlayer {
    fun onResume()
    fun onPause()
    fun release()
}
