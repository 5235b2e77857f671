/*
 * Sealed pauseroll events: a no-pauseroll cause with an index, or one of two start singletons.
 */
package player.action

import fr.telrobex.player.ads.NoPauserollCause

sealed class PauserollEvent {

    class NoPauseroll(val noPauserollCause: NoPauserollCause, val index: Int) : PauserollEvent()
    data object START_BEFORE_ADS : PauserollEvent()
    data object START_AFTER_ADS : PauserollEvent()
}
