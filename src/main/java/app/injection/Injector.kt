package app.injection

import dagger.android.AndroidInjection
import fr.telrobex.info.radioplayer.service.AudioPlayerService

/**
 * Injects the audio player service through the app's component (its media provider: the player
 * view model over the radio catalogue, see app.di2.AudioPlayerServiceModule).
 */
object Injector {
    fun inject(service: AudioPlayerService) {
        AndroidInjection.inject(service)
    }
}
