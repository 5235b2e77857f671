package mapper

import app.media2.MediaType2
import content2.ContentType2

/**
 * The media type that the Galaxy cards show for a content: videos (TV ones too), slideshows and
 * audios get their icon, every other content none.
 */
fun ContentType2.toAppMediaType(): MediaType2 = when (this) {
    ContentType2.VIDEO, ContentType2.VIDEO_TV -> MediaType2.Video2
    ContentType2.SLIDESHOW -> MediaType2.Slideshow
    ContentType2.AUDIO -> MediaType2.Audio
    else -> MediaType2.NoMedia
}
