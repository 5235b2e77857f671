/*
 * Narrows ExoPlayer's default load error handling so that only an HTTP response with one of the
 * listed status codes makes a failed load eligible for fallback.
 */
package app.playback

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.io.IOException

internal class FallbackLoadErrorPolicy : DefaultLoadErrorHandlingPolicy() {
    private val fallbackCodes = arrayOf(
        403,
        404,
        408,
        410,
        416,
        500,
        501,
        502,
        503,
        504
    )

    /**
     * Any other IOException, or an HTTP code outside the list, returns false.
     */
    override fun isEligibleForFallback(exception: IOException): Boolean {
        return exception is HttpDataSource.InvalidResponseCodeException &&
                exception.responseCode in fallbackCodes
    }
}
