package app.player2

import app.player.resources.PlayerFactory
import fr.telrobex.player.ads.AdsModule
import player.PlayerOptions

/**
 * What the host app gives the player for its ads and options (Player2.analytics, FtvPlayer):
 * each part it leaves out is absent.
 */
interface AdsConfigProvider {
    fun uiFactory(): PlayerFactory? = null
    fun adsModule(): AdsModule? = null
    fun customConfig(): PlayerOptions? = null
    fun setUp() {}
}
