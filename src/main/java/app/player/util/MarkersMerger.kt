package app.player.util

import fr.telrobex.player.webservice.model.gateway.Markers

/**
 * Merges the markers of the broadcast being watched into the video's: each marker the broadcast
 * gives replaces the video's one, the others are kept.
 */
object MarkersMerger {
    @JvmStatic
    fun merge(broadcast: Markers?, current: Markers?): Markers? {
        if (broadcast == null) return current
        if (current == null) return broadcast
        return Markers(
            broadcast.nielsen ?: current.nielsen,
            broadcast.estat ?: current.estat,
            broadcast.piano ?: current.piano,
            broadcast.npaw ?: current.npaw,
            broadcast.pub ?: current.pub,
        )
    }
}
