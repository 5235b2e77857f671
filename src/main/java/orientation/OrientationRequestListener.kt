package orientation

/**
 * Told by [SlideshowOrientationListener] which orientation the slideshow should take.
 */
interface OrientationRequestListener {
    fun onOrientationRequested(orientation: RequestedOrientation)
}
