package mosaic

/**
 * The slideshow's host: opens the mosaic of all images, and the slideshow at the image picked there.
 */
interface MosaicSlideshowListener {
    fun openMosaic()

    fun onPageIndexSelected(index: Int)
}
