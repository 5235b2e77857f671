package app.player3

import fr.telrobex.player.core.exception.FtvPlayerException
import player.action.TechnicalEvent

/**
 * The player's events as its parts report them; PlayerPresenter hands them on to the trackers.
 */
interface Analytics {
    fun onTechnicalEvent(eventType: TechnicalEvent)
    fun onError(exception: FtvPlayerException)
}
