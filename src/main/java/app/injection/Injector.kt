package app.injection

import app.player5.PlayerCatalog
import app.player7.PlayerViewModel
import fr.telrobex.info.radioplayer.service.AudioPlayerService

/**
 * Gives the audio player service its media provider: the player view model over the radio
 * catalogue.
 */
object Injector {
    fun inject(service: AudioPlayerService) {
        service.mediaProvider = PlayerViewModel(service, PlayerCatalog(service))
    }
}
