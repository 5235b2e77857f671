/*
 * Maps a media kind to a drawable resource and a French display label.
 */
package app.media2

import app.res.DrawableResources

/**
 * Both halves are null only for NoMedia. The when needs no else branch because MediaType2 is
 * sealed.
 */
fun MediaType2.toIconAndLabel(): Pair<Int?, String?> {
    return when(this) {
        MediaType2.Video2 ->
            Pair(DrawableResources.ic_rounder_play, "vidéo")

        MediaType2.Slideshow ->
            Pair(DrawableResources.ic_rounder_gallery, "diaporama")

        MediaType2.Audio ->
            Pair(DrawableResources.ic_rounder_headphone, "audio")

        MediaType2.NoMedia ->
            Pair(null, null)
    }
}
