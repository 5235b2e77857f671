package pianoprovider

import analytics.PianoBuilder
import android.content.Context
import app.analytics3.TrackingConfig
import com.google.firebase.analytics.FirebaseAnalytics
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import tracking.piano.PianoInMemoryStorage
import tracking.piano.PianoRepository
import tracking.piano.PianoTrackingRepository
import user.UserInfoRepository

/** Builds the Piano repository of a site for the login module. */
object PianoRepositoryProvider {
    var factory: Factory = Factory()

    open class Factory {
        internal open fun create(context: Context, config: TrackingConfig): PianoRepository =
            PianoTrackingRepository(
                PianoBuilder(context, config.id, config.domain),
                PianoInMemoryStorage,
                UserInfoRepository(userLocalRepositoryFactory(context)),
                FirebaseAnalytics.getInstance(context)
            )
    }
}
