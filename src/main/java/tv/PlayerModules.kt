package tv

import ads.AdsTimer
import app.player2.AdsConfigProvider
import fr.telrobex.player.ads.AdsModule

/**
 * Each call returns a new instance, so nothing is shared between players.
 */
class PlayerModules: AdsConfigProvider {

    override fun adsModule(): AdsModule {
        return AdsTimer()
    }
}
