package analytics

import android.content.Context
import io.piano.android.analytics.Configuration
import io.piano.android.analytics.PianoAnalytics

/**
 * Builds the Piano Analytics instance of a site. The collect URL is a setting: the system property
 * piano.collect.url points it elsewhere (the start and the tests point it at the stand-in
 * collector); the default is the site's collect domain.
 */
class PianoBuilder(private val context: Context, private val siteId: Int, private val domain: String) {

    private val pianoAnalytics: PianoAnalytics by lazy {
        PianoAnalytics.init(
            context.applicationContext,
            Configuration(collectUrl(), siteId)
        )
    }

    fun build(): PianoAnalytics = pianoAnalytics

    private fun collectUrl(): String =
        System.getProperty("piano.collect.url")?.takeIf { it.isNotBlank() } ?: "https://$domain"
}
