/*
 * Sealed source variants: one origin string, an indexed origin list, optionally with a playback
 * cause, or an enabled flag.
 */
package player.action

import player.model.PlaybackCause

sealed class Source {
    class NamedSource(val origin: String) : Source()
    class ListSource(val index: Int, val origin: List<String>) : Source()
    class CausedListSource(val cause: PlaybackCause, val index: Int, val origin: List<String>) : Source()
    class EnabledSource(val enabled: Boolean) : Source()
}
