package orientation

/**
 * The slideshow's host: locks the screen to the current orientation until the device is turned,
 * and stops watching the device's rotation.
 */
interface OrientationLock {
    fun onOrientationChanged()

    fun stopOrientationTracking()
}
