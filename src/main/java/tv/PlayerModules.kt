package tv

import ads.AdsTimer
import app.player2.AdsConfigProvider
import app.player6.PlayerFactory

/**
 * Each call returns a new instance, so nothing is shared between players.
 */
class PlayerModules: AdsConfigProvider {

    override fun createAdsTimer(): AdsTimer {
        return AdsTimer()
    }

    override fun createPlayerFactory() : PlayerFactory {
        return PlayerFactory()
    }
}
