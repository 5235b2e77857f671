/*
 * Carries one stream event: its type, operation, channel and post state.
 */
package app.live

data class LiveStream(
    val type: String,
    val operation: LiveOperation,
    val channelId: String,
    val state: LivePostMessage
)
