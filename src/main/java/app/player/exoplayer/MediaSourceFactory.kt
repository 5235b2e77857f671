/*
 * Turns a URI into an ExoPlayer media source, choosing by the content type inferred from the URI:
 * HLS gets a source with FallbackLoadErrorPolicy, the generic type gets a progressive source, and
 * any other type throws. Both read through the injected data source factory.
 */
package app.player.exoplayer

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util

class MediaSourceFactory(private val dataSourceFactory: DataSource.Factory) : MediaSourceProvider {
    override fun createMediaSource(uri: Uri): MediaSource {
        val mediaItem = MediaItem.Builder()
            .setUri(uri)
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .build()

        // Inference uses the URI alone: a path ending in .m3u8 gives CONTENT_TYPE_HLS, .mp3 gives
        // CONTENT_TYPE_OTHER, and .mpd (DASH) reaches the throw.
        val mediaSourceFactory: BaseMediaSource = when (val type = Util.inferContentType(uri)) {
            C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                .setExtractorFactory(DefaultHlsExtractorFactory())
                .setLoadErrorHandlingPolicy(FallbackLoadErrorPolicy)
                .setPlaylistParserFactory(DefaultHlsPlaylistParserFactory())
                .createMediaSource(mediaItem)

            // Default extractors sniff the container format from the stream's bytes.
            C.CONTENT_TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory()).createMediaSource(mediaItem)

            else -> throw IllegalStateException("Unsupported type: $type")
        }
        return mediaSourceFactory
    }
}
