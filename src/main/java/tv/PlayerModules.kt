/*
 * Supplies a new AdsTimer and a new PlayerFactory on each call, as the AdsConfigProvider that
 * TvV2Fragment hands to its player at setup.
 */
package tv

import ads.AdsTimer
import app.player2.AdsConfigProvider
import app.player6.PlayerFactory

class PlayerModules: AdsConfigProvider {

    override fun adsModule(): AdsTimer {
        return AdsTimer()
    }

    override fun uiFactory() : PlayerFactory {
        return PlayerFactory()
    }
}
