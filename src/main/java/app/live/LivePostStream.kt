/*
 * Pairs a stream name with an optional LiveStream payload, both with defaults.
 */
package app.live

data class LivePostStream(
    val name: String = "",
    val data: LiveStream? = null
)
