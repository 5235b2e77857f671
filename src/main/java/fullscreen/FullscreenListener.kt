package fullscreen

/**
 * The slideshow's host: switches between the standard and the full-screen slideshow.
 */
interface FullscreenListener {
    fun onFullscreenToggled(isFullScreen: Boolean)
}
