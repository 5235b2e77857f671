/*
 * Replay entry whose two URL fields stay mutable for in-place completion.
 */
package fr.telrobex.apps.info.data.presidential.replays

data class PresidentialReplayItem(
    val name: String,
    var urlComplete: String,
    var coverImage: String
)
