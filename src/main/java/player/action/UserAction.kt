/*
 * Sealed user actions: three argument-free singletons, plus classes that carry a seek position,
 * highlight offsets, an item to load, or a broadcast time.
 */
package player.action

import fr.telrobex.player.webservice.model.gateway.BroadcastTime
import fr.telrobex.player.webservice.model.highlights.Highlight
import app.player.state.Playable

sealed class UserAction {
    data object CLICK_BEGINNING : UserAction()
    data object CLICK_LIVE : UserAction()
    data object SEEK_LIVE : UserAction()
    class SeekTo(val position: Int) : UserAction()
    class HighlightClick(val startOffset: Int, val endOffset: Int, val highlight: Highlight?) : UserAction()
    /**
     * Both item and broadcastTime may be null.
     */
    class LoadItem(val item: Playable?, val broadcastTime: BroadcastTime?) : UserAction()
    class BroadcastTimeAction(val broadcastTime: BroadcastTime?) : UserAction()

}
