// Stand-in for the eStat streaming measurement SDK (not served by the registry): only the members
// the player's tracking/estat/EstatTracker calls. It hands on to the SDK's streaming tag (app/tagger).
package factory

import android.content.Context
import app.ContextProvider
import app.builder.TaggerBuilder
import app.tagger.LiveStreamingTaggerBuilder
import app.tagger.ReplayStreamingTaggerBuilder
import builder.EstatBuilder
import environment.EnvironmentDataProvider
import environment.EnvironmentDataProviderImpl
import hit.HitParameter
import session.disconnected.DisconnectedModeHandler

/** Starts a live or a replay builder, with the device's consent and advertising id. */
class EstatBuilderFactory(context: Context, private val consentEnabled: Boolean, private val advertisingId: String) {
    private val environment = environmentOf(context.applicationContext)

    fun build() = EstatBuilder(LiveStreamingTaggerBuilder(environment).withDevice())

    fun replayBuilder() = EstatBuilder(ReplayStreamingTaggerBuilder(environment).withDevice())

    private fun <T : TaggerBuilder<T>> T.withDevice() = apply {
        if (consentEnabled && advertisingId.isNotEmpty()) labels[HitParameter.DEVICE_ID] = advertisingId
    }

    private companion object {
        private var application: Context? = null
        private var environment: EnvironmentDataProvider? = null

        /** The device's environment (app, reachability): one for the application. */
        @Synchronized
        fun environmentOf(context: Context): EnvironmentDataProvider {
            if (context !== application) {
                ContextProvider.context = context
                environment = EnvironmentDataProviderImpl(false, null).apply { addObserver(DisconnectedModeHandler) }
                application = context
            }
            return environment!!
        }
    }
}
