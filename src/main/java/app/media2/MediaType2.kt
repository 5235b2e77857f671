/*
 * A closed set of four singleton media kinds, matched exhaustively in toIconAndLabel.
 */
package app.media2

sealed class MediaType2 {
    object Video2 : MediaType2()
    object Slideshow : MediaType2()
    object Audio : MediaType2()
    object NoMedia : MediaType2()
}
