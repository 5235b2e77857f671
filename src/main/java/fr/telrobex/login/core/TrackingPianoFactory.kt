/*
 * Builds one Piano repository from the login config the first time it is asked for, then returns
 * that same instance on every later call.
 */
package fr.telrobex.login.core

import android.content.Context
import app.analytics3.TrackingConfig
import pianoprovider.PianoRepositoryProvider
import tracking.piano.PianoRepository

object TrackingPianoFactory {

    private var trackingPianoRepository: PianoRepository? = null

    fun getInstance(context: Context): PianoRepository {

        // Only the first call's context is used, and the repository is given its application
        // context rather than the caller's own.
        if (trackingPianoRepository == null) {
            trackingPianoRepository =
                    PianoRepositoryProvider.factory.create(context.applicationContext,
                            TrackingConfig(LoginManager.config.pianoIdSite, LoginManager.config.pianoDomain))
        }

        return trackingPianoRepository!!
    }
}
