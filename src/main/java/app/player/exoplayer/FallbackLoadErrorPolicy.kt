/*
 * Load-error policy given to HLS sources: for errors the inherited eligibility check accepts, it
 * picks a fallback, preferring another location over another track; other errors get none.
 */
package app.player.exoplayer

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

object FallbackLoadErrorPolicy : DefaultLoadErrorHandlingPolicy() {

    override fun getFallbackSelectionFor(
        fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
        loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo,
    ): LoadErrorHandlingPolicy.FallbackSelection? {
        if (isEligibleForFallback(loadErrorInfo.exception)) {
            if (fallbackOptions.isFallbackAvailable(LoadErrorHandlingPolicy.FALLBACK_TYPE_LOCATION)) {
                // 4_000 is how long, in milliseconds, the failed location or track stays excluded.
                return LoadErrorHandlingPolicy.FallbackSelection(LoadErrorHandlingPolicy.FALLBACK_TYPE_LOCATION, 4_000)
            }
            if (fallbackOptions.isFallbackAvailable(LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK)) {
                return LoadErrorHandlingPolicy.FallbackSelection(LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK, 4_000)
            }
        }
        // Null means no fallback is selected.
        return null
    }
}
