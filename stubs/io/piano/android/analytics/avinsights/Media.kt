// Stand-in for the Piano Analytics SDK's AV Insights (not served by the registry): only the members
// the app calls. Each playback call sends an av.* event through the PianoAnalytics instance.
package io.piano.android.analytics.avinsights

import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event

class Media(private val pianoAnalytics: PianoAnalytics) {
    fun playbackStart(cursorPosition: Int, extraProps: Map<String, Any?>) = send("av.play", cursorPosition, extraProps)
    fun playbackStopped(cursorPosition: Int, extraProps: Map<String, Any?>) = send("av.stop", cursorPosition, extraProps)
    fun playbackPaused(cursorPosition: Int, extraProps: Map<String, Any?>) = send("av.pause", cursorPosition, extraProps)
    fun playbackResumed(cursorPosition: Int, extraProps: Map<String, Any?>) = send("av.resume", cursorPosition, extraProps)

    private fun send(name: String, cursorPosition: Int, extraProps: Map<String, Any?>) {
        pianoAnalytics.sendEvent(Event(name, extraProps + ("av_position" to cursorPosition)))
    }
}
