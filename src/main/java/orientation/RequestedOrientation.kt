/*
 * The orientations that OrientationRequestListener can ask the slideshow to take.
 */
package orientation

enum class RequestedOrientation {
    PORTRAIT,
    LANDSCAPE,
    UNSPECIFIED
}
